/*
 * Turns encoded image bytes into launcher icon drawables or dimmed shortcut bytes, pulling its
 * Context from Koin. Each icon path decodes the bytes, scales them into a square canvas, draws the
 * user badge across the whole square, then wraps the result in a FastBitmapDrawable. The disable
 * variants tint both layers with the dim color.
 */
package com.samsung.knox.launcher.home.graphic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.ext.toByteArray
import com.samsung.knox.common.helper.graphic.BitmapHelper
import com.samsung.knox.common.view.FastBitmapDrawable
import com.samsung.knox.launcher.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class BitmapHelperImpl : KoinComponent, BitmapHelper {

    private val tag = "BitmapHelperImpl"

    private val history: History by inject(named("launcherHistory"))

    /**
     * Resolved once on first access and shared by every dimmed icon and shortcut.
     */
    private val dimColor: Int by lazy {
        get<Context>().getColor(R.color.icon_dim)
    }

    /**
     * Read only by createShortcutDisableByteArray; the icon methods take their size as a
     * parameter.
     */
    private val iconSize: Int by lazy {
        get<Context>().resources.getDimensionPixelSize(R.dimen.icon_size)
    }

    /**
     * SRC_ATOP tints each pixel with the dim color but keeps its alpha, so transparent areas stay
     * transparent.
     */
    private fun createDimIconBitmap(byteArray: ByteArray, iconSize: Int, userBadge: Drawable): Bitmap {
        return Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888).also { dimOutputBmp ->
            val canvas = Canvas(dimOutputBmp)
            val originInputBmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            val paint = Paint().apply {
                colorFilter = PorterDuffColorFilter(dimColor, PorterDuff.Mode.SRC_ATOP)
            }
            // A null source rect draws the whole decoded image scaled to fill the square, for
            // example a 192 px image into 144 px scales by 0.75.
            canvas.drawBitmap(originInputBmp, null, Rect(0, 0, iconSize, iconSize), paint)
            // Drawn after the icon, so the badge covers the same square on top of it.
            userBadge.setBounds(0, 0, iconSize, iconSize)
            userBadge.colorFilter = PorterDuffColorFilter(dimColor, PorterDuff.Mode.SRC_ATOP)
            userBadge.draw(canvas)
            // Only the decoded input is recycled; the output bitmap is returned and stays in use.
            originInputBmp.recycle()
        }
    }

    private fun createIconBitmap(byteArray: ByteArray, iconSize: Int, userBadge: Drawable): Bitmap {
        return Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888).also { dimOutputBmp ->
            val canvas = Canvas(dimOutputBmp)
            val originInputBmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            // FILTER_BITMAP_FLAG smooths the scaling, unlike the plain Paint in the dim path.
            canvas.drawBitmap(originInputBmp, null, Rect(0, 0, iconSize, iconSize), Paint(Paint.FILTER_BITMAP_FLAG))
            userBadge.setBounds(0, 0, iconSize, iconSize)
            // The badge Drawable is mutated in place, so a dim filter left by createDimIconBitmap
            // must be cleared here.
            userBadge.colorFilter = null
            userBadge.draw(canvas)
            originInputBmp.recycle()
        }
    }

    /**
     * Unlike the other icon paths, this applies no badge, tint or canvas scaling.
     */
    override fun createFastBitmapDrawable(byteArray: ByteArray, iconSize: Int, isSafeMode: Boolean, isDarkMode: Boolean): FastBitmapDrawable {
        return FastBitmapDrawable(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size), iconSize, iconSize, isSafeMode, isDarkMode)
    }

    override fun createIconDisableDrawable(byteArray: ByteArray, iconSize: Int, userBadge: Drawable): Drawable {
        return FastBitmapDrawable(createDimIconBitmap(byteArray, iconSize, userBadge), iconSize, iconSize)
    }

    override fun createIconDrawable(byteArray: ByteArray, iconSize: Int, userBadge: Drawable): Drawable {
        return FastBitmapDrawable(createIconBitmap(byteArray, iconSize, userBadge), iconSize, iconSize)
    }

    /**
     * Same dimming as the icon path, but without a badge, sized from the icon_size dimension.
     */
    override fun createShortcutDisableByteArray(byteArray: ByteArray): ByteArray {
        val output = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val origin = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        val paint = Paint().apply {
            colorFilter = PorterDuffColorFilter(dimColor, PorterDuff.Mode.SRC_ATOP)
        }
        canvas.drawBitmap(origin, null, Rect(0, 0, iconSize, iconSize), paint)
        origin.recycle()
        // The output bitmap is recycled only after toByteArray has produced its bytes.
        return output.toByteArray().also { output.recycle() }
    }
}
