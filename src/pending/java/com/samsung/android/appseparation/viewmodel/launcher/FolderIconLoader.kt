/*
 * Draws a square folder icon bitmap: a squircle filled with the given background colour, then up
 * to nine app icons, sorted by their position field, in a three-by-three grid of slots. Every size
 * and offset comes from dimension resources through getConvertedDimensionPixelSize, which
 * multiplies them by four in desktop mode. For each icon, BitmapUtil turns its bytes into a
 * FastBitmapDrawable. That drawable is drawn into a bitmap the size of its slot, and the bitmap is
 * then drawn onto the folder canvas.
 */
package com.samsung.android.appseparation.viewmodel.launcher

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.graphic.BitmapUtil
import com.samsung.android.appseparation.common.graphic.FastBitmapDrawable
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.util.DesktopMode
import com.samsung.android.appseparation.common.wrapper.ConfigurationWrapper
import com.samsung.android.appseparation.model.data.App

/**
 * Device information needed for creating folder icon
 *
 * @property resources used for sizes and colors; sizes are scaled up in desktop mode
 * @property isSafeMode passed on when drawing the app icons
 */
class FolderIconLoader(private val resources: Resources, val isSafeMode: Boolean) {

    private val TAG = javaClass.simpleName

    // Maximum number of app icons drawn inside a folder icon
    private val maxCount = 9

    private val squircleRadiusRatio = 0.26f

    private val bitmapUtil = BitmapUtil()

    /**
     * This is evaluated once when the loader is built, so a later switch into or out of desktop
     * mode needs a new FolderIconLoader.
     */
    private val isDesktopMode: Boolean = DesktopMode().isDesktopMode(resources)

    /**
     * Create folder icon
     *
     * @param appList list of App elements that are supposed to be inside the folder
     * @return folder icon as bitmap
     */
    fun getFolderIcon(appList: List<App>, backgroundColor: Int): Bitmap {

        // Size of the folder icon
        val folderIconSize = getConvertedDimensionPixelSize(R.dimen.folder_image_size)
        AppSeparationLog.i("$TAG.getFolderIcon isDex=" + isDesktopMode + ", folderIconSize=" + folderIconSize)

        val bitmap = Bitmap.createBitmap(
            folderIconSize, folderIconSize,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap).apply {
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }

        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = resources.getColor(R.color.folder_default_color, null)
            color = backgroundColor
            alpha = Color.alpha(color)
        }

        val center = folderIconSize / 2f
        // With folderIconSize 100, center is 50 and the control offset is 50 - 0.26 * 50 = 37.
        val control = center - (squircleRadiusRatio * center)

        val path = Path()
        // Four cubic curves run counter-clockwise from the top middle to the left middle, the
        // bottom middle, the right middle and back. Passing -center and -control mirrors the first
        // two curves through the center to form the other two.
        path.moveTo(center, 0f)
        addLeftCurve(center, center, center, control, path)
        addRightCurve(center, center, center, control, path)
        addLeftCurve(center, center, -center, -control, path)
        addRightCurve(center, center, -center, -control, path)
        path.close()

        canvas.drawPath(path, circlePaint)

        // Sort the app list based on its position inside the folder
        val sortedList = appList.sortedBy { it.position }

        // The count is capped at maxCount, which must stay at most 9. The slot helpers return 0
        // for any later position, and Bitmap.createBitmap rejects a zero width. An empty list
        // leaves only the background shape.
        for (i in 0 until appList.size.coerceAtMost(maxCount)) {
            canvas.drawBitmap(
                getAppIcon(sortedList[i], i),
                getAppIconStartPositionInFolder(i).toFloat(),
                getAppIconTopPositionInFolder(i).toFloat(),
                null
            )
        }

        return bitmap
    }

    /**
     * With positive r and control, this curve runs from (cx, cy - r) to (cx - r, cy). When both
     * are negated, it runs from (cx, cy + r) to (cx + r, cy).
     */
    private fun addLeftCurve(cx: Float, cy: Float, r: Float, control: Float, path: Path) {
        path.cubicTo(cx - control, cy - r, cx - r, cy - control, cx - r, cy)
    }

    /**
     * Continues from the left or right middle to (cx, cy + r). That point is the bottom middle
     * when r is positive and the top middle when r is negated.
     */
    private fun addRightCurve(cx: Float, cy: Float, r: Float, control: Float, path: Path) {
        path.cubicTo(cx - r, cy + control, cx - control, cy + r, cx, cy + r)
    }

    /**
     * Extract the app icon and resize with the size needed inside the folder icon
     *
     * @param position represent where this icon will be placed inside the folder icon
     * @return app icon bitmap to be set as a part of folder icon
     */
    private fun getAppIcon(app: App, position: Int): Bitmap {

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var iconByteArray = app.icon
        BitmapFactory.decodeByteArray(iconByteArray, 0, iconByteArray.size, options)

        val width = getAppIconWidthInFolder(position)
        val height = getAppIconHeightInFolder(position)
        options.inSampleSize =
            calculateInSampleSize(options, width, height)
        options.inJustDecodeBounds = false
        val fastBitmapDrawable = bitmapUtil.createFastBitmapDrawable(
            app.icon,
            width,
            isSafeMode,
            isNightMode()
        )

        val bitmap = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).apply {
            fastBitmapDrawable.setBounds(0, 0, this.width, this.height)
            fastBitmapDrawable.draw(this)
        }
        return bitmap
    }

    /**
     * Column 1 (positions 1, 4 and 7) uses the long size for width, and columns 0 and 2 use the
     * short size. Positions outside 0 to 8 get 0.
     */
    private fun getAppIconWidthInFolder(position: Int): Int {
        return when (position) {
            0, 2, 3, 5, 6, 8 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_short_size)
            1, 4, 7 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_long_size)
            else -> 0
        }
    }

    /**
     * Heights do not follow rows: positions 0, 3, 4, 5 and 6 are long, and 1, 2, 7 and 8 are
     * short, so row offsets differ between columns.
     */
    private fun getAppIconHeightInFolder(position: Int): Int {
        return when (position) {
            0, 3, 4, 5, 6 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_long_size)
            1, 2, 7, 8 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_short_size)
            else -> 0
        }
    }

    /**
     * Positions run row by row, three per row, so the x offset depends only on the column. With
     * margin_start 10, short 20, long 30 and margin_2 4, the columns start at 10, 34 and 68.
     */
    private fun getAppIconStartPositionInFolder(position: Int): Int {
        return when (position) {
            0, 3, 6 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_start)
            1, 4, 7 -> (getAppIconStartPositionInFolder(0)) + getAppIconWidthInFolder(0) + getConvertedDimensionPixelSize(
                R.dimen.folder_image_app_margin_2
            )
            2, 5, 8 -> (getAppIconStartPositionInFolder(1)) + getAppIconWidthInFolder(1) + getConvertedDimensionPixelSize(
                R.dimen.folder_image_app_margin_2
            )
            else -> 0
        }
    }

    /**
     * Each slot sits below a slot in the row above, offset by that slot's own height plus a
     * margin; only slot 3 uses margin_1. With margin_top 10, long 30, short 20 and both margins 4,
     * slot 3 starts at 44, slots 4 and 5 at 34, slot 6 at 78, and slots 7 and 8 at 68.
     */
    private fun getAppIconTopPositionInFolder(position: Int): Int {
        return when (position) {
            0, 1, 2 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_top)
            3 -> (getAppIconTopPositionInFolder(0)) + getAppIconHeightInFolder(0) + getConvertedDimensionPixelSize(
                R.dimen.folder_image_app_margin_1
            )
            4, 5 -> (getAppIconTopPositionInFolder(1)) + getAppIconHeightInFolder(1) + getConvertedDimensionPixelSize(
                R.dimen.folder_image_app_margin_2
            )
            6 -> (getAppIconTopPositionInFolder(3)) + getAppIconHeightInFolder(3) + getConvertedDimensionPixelSize(
                R.dimen.folder_image_app_margin_2
            )
            7, 8 -> (getAppIconTopPositionInFolder(4)) + getAppIconHeightInFolder(4) + getConvertedDimensionPixelSize(
                R.dimen.folder_image_app_margin_2
            )
            else -> 0
        }
    }

    /**
     * Doubles sampleSize while half the source size, divided by it, still reaches both requested
     * sizes. For a 400 by 400 source asked for 100 by 100, it goes to 2, then 4, and stops because
     * 200 / 4 = 50 is below 100, so it returns 4. A source no larger than the request returns 1.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var sampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            var widthBalance = width / 2
            var heightBalance = height / 2
            while (heightBalance / sampleSize >= reqHeight && widthBalance / sampleSize >= reqWidth) {
                sampleSize *= 2
            }
        }
        return sampleSize
    }

    private val maxResolutionMultiple = 4

    /**
     * Every size and offset in this class passes through here, so desktop mode scales the whole
     * icon, including its outer size and the squircle, by maxResolutionMultiple.
     */
    private fun getConvertedDimensionPixelSize(dimenId: Int): Int {
        return if (isDesktopMode) {
            resources.getDimensionPixelSize(dimenId).times(maxResolutionMultiple)
        } else {
            resources.getDimensionPixelSize(dimenId)
        }
    }

    /**
     * Reads the configuration on every call, so the result follows the current Resources
     * configuration rather than the state at construction.
     */
    private fun isNightMode(): Boolean {
        return (ConfigurationWrapper().getUiMode(resources.configuration) and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
