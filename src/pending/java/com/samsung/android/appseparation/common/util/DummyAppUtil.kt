/*
 * Builds a list of placeholder App entries for one user, each with the default folder icon stamped
 * with its index number. The loop runs from 0 through lastIndex inclusive, so it yields lastIndex
 * + 1 apps. Each icon is decoded fresh, drawn on, and flattened into bytes by BitmapUtil before
 * the App is built.
 */
package com.samsung.android.appseparation.common.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.graphic.BitmapUtil
import com.samsung.android.appseparation.model.data.App

/**
 * Generates dummy data for app
 */
class DummyAppUtil constructor(private val resources: Resources) {
    val lastIndex: Int = 100

    fun getDummyApps(userId: Int): List<App> {
        val apps: MutableList<App> = ArrayList()
        val bitmapUtil = BitmapUtil()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.BLACK
        paint.textSize = 50f

        for (count in 0..lastIndex) {
            // Int.hashCode returns the value itself, so the ids run 0 to 100 in step with count.
            val id = count.hashCode().toLong()
            // The copy with mutable set to true is needed because decoded resource bitmaps are
            // immutable, and Canvas rejects immutable bitmaps.
            val icon = BitmapFactory.decodeResource(
                resources, R.mipmap.homescreen_ic_folder_default
            ).copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(icon)
            // With the paint's default left alignment, the number starts at the horizontal centre,
            // with its baseline at the vertical centre.
            canvas.drawText(
                count.toString(),
                canvas.width / 2f,
                canvas.height / 2f,
                paint
            )
            val packageName = "P($count)"
            val activityName = "A($count)"
            val label = "L($count)"
            val flatteningByteStream = bitmapUtil.flattenBitmap(icon)

            val app = App(
                id,
                packageName,
                activityName,
                label,
                flatteningByteStream,
                0,
                false,
                userId
            )
            apps.add(app)
        }

        return apps
    }
}
