package com.samsung.knox.launcher.home.helper.graphic

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.graphic.BitmapHelper
import com.samsung.knox.common.helper.graphic.FolderIconHelper
import com.samsung.knox.common.model.AppIconInfo
import com.samsung.knox.common.wrapper.android.DesktopModeWrapper
import com.samsung.knox.common.wrapper.android.UiModeManagerWrapper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.helper.AppIconInfoSortingHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class FolderIconHelperImpl : KoinComponent, FolderIconHelper {
    private val tag = "FolderIconHelperImpl"
    private val history: History by inject(qualifier = named("launcherHistory"))
    private val bitmapHelper: BitmapHelper by inject()
    private val uiModeManagerWrapper: UiModeManagerWrapper by inject()
    private val appIconInfoSortingHelper: AppIconInfoSortingHelper by inject()

    // Dimension scale factor applied in Desktop mode
    private val maxResolutionMultiple = 4
    private val maxCount = 9
    private val squircleRadiusRatio = 0.26f
    private val resources: Resources by inject()
    /**
     * Read once on first use. A later change to desktop mode is not seen by this instance.
     */
    private val isDesktopMode: Boolean by lazy { get<DesktopModeWrapper>().isDesktopMode() }
    /**
     * Read once and then passed to every icon drawable.
     */
    private val isSafeMode: Boolean by lazy { get<PackageManager>().isSafeMode() }

    override fun createFolderIcon(appList: List<AppIconInfo>, backgroundColor: Int): Bitmap {
        val folderIconSize = getConvertedDimensionPixelSize(R.dimen.folder_image_size)
        history.i(tag, "getFolderIcon isDex=$isDesktopMode, folderIconSize=$folderIconSize")

        val editableFolderIcon = Bitmap.createBitmap(
            folderIconSize,
            folderIconSize,
            Bitmap.Config.ARGB_8888)
        val editableFolderIconCanvas = Canvas(editableFolderIcon)
        // Clears the new bitmap to transparent so the corners outside the squircle stay
        // transparent.
        editableFolderIconCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Draw folder background
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.color = resources.getColor(R.color.folder_default_color, null)
        // This overwrites the default colour just set, so the caller's colour wins. The alpha is
        // copied back from it, so a translucent argument gives a translucent background.
        backgroundPaint.color = backgroundColor
        backgroundPaint.alpha = Color.alpha(backgroundPaint.color)

        val h = folderIconSize / 2f
        // The control-point offset is 74% of the half size. For a 100 px icon, h is 50 and v is
        // 37.
        val v = h - squircleRadiusRatio * h
        val path = Path()
        path.moveTo(h, 0f)
        // Four cubic segments start at the top centre and run through the left, bottom and right
        // midpoints back to the top. The pairs with negated offsets mirror the first half.
        addLeftCurve(h, h, h, v, path)
        addRightCurve(h, h, h, v, path)
        addLeftCurve(h, h, -h, -v, path)
        addRightCurve(h, h, -h, -v, path)
        path.close()
        editableFolderIconCanvas.drawPath(path, backgroundPaint)

        // Draw app icons
        val sortedAppList = appIconInfoSortingHelper.getSortedList(appList)
        // Caps drawing at the first nine sorted entries because the position and size tables only
        // define slots 0 to 8; an empty list draws the background alone.
        val limit = if (appList.size > maxCount) maxCount else appList.size
        for (index in 0 until limit) {
            val appIcon = getAppIcon(sortedAppList[index], index)
            val appIconPositionX = getAppIconStartPositionInFolder(index).toFloat()
            val appIconPositionY = getAppIconTopPositionInFolder(index).toFloat()
            editableFolderIconCanvas.drawBitmap(appIcon, appIconPositionX, appIconPositionY, null)
        }
        return editableFolderIcon
    }

    /**
     * Add left curve to the path with the specified coordinate.
     *
     * @param x x-coordinate of the center of the circle based on the square which is bounding the path
     * @param y y-coordinate of the center of the circle based on the square which is bounding the path
     * @param normX x-coordinate of the center of the circle based on the bitmap
     * @param normY y-coordinate of the center of the circle based on the bitmap
     * @param path path to add curve to
     */
    private fun addLeftCurve(x: Float, y: Float, normX: Float, normY: Float, path: Path) {
        path.cubicTo(x - normY, y - normX, x - normX, y - normY, x - normX, y)
    }

    /**
     * Add right curve to the path with the specified coordinate.
     *
     * @param x x-coordinate of the center of the circle based on the square which is bounding the path
     * @param y y-coordinate of the center of the circle based on the square which is bounding the path
     * @param normX x-coordinate of the center of the circle based on the bitmap
     * @param normY y-coordinate of the center of the circle based on the bitmap
     * @param path path to add curve to
     */
    private fun addRightCurve(x: Float, y: Float, normX: Float, normY: Float, path: Path) {
        path.cubicTo(x - normX, y + normY, x - normY, y + normX, x, y + normX)
    }

    private fun getAppIcon(
        appIconInfo: AppIconInfo,
        sortedPosition: Int
    ): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // bitmap.
        BitmapFactory.decodeByteArray(appIconInfo.bitmapData, 0, appIconInfo.bitmapData.size, options)
        val requestedWidth = getAppIconWidthInFolder(sortedPosition)
        val requestedHeight = getAppIconHeightInFolder(sortedPosition)
        // The computed sample size is stored in options, but the drawable below is built from the
        // raw bytes and does not receive these options.
        options.inSampleSize = calculateInSampleSize(options, requestedWidth, requestedHeight)
        options.inJustDecodeBounds = false

        val bitmapDrawable = bitmapHelper.createFastBitmapDrawable(
            appIconInfo.bitmapData,
            requestedWidth,
            isSafeMode,
            isNightMode()
        )
        // Each icon is rendered into a bitmap of its exact cell size. The drawable is stretched to
        // those bounds, so icons in tall cells change aspect ratio.
        val bitmap = Bitmap.createBitmap(requestedWidth, requestedHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        bitmapDrawable.setBounds(0, 0, canvas.width, canvas.height)
        bitmapDrawable.draw(canvas)
        return bitmap
    }

    private fun getAppIconHeightInFolder(sortedPosition: Int): Int {
        return when (sortedPosition) {
            // The grid mixes long and short cells. The middle row (3, 4, 5) and slots 0 and 6 are
            // tall, while slots 1, 2, 7 and 8 are short.
            0, 3, 4, 5, 6 ->
                getConvertedDimensionPixelSize(R.dimen.folder_image_app_long_size)
            1, 2, 7, 8 ->
                getConvertedDimensionPixelSize(R.dimen.folder_image_app_short_size)
            else ->
                0
        }
    }

    private fun getAppIconTopPositionInFolder(sortedPosition: Int): Int {
        return when (sortedPosition) {
            // 0, 1, 2 share top position
            0, 1, 2 ->
                getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_top)
            // Each row's top is built from the row above it plus a margin. Columns differ in
            // height, so each slot follows the cell directly above it.
            3 ->
                getAppIconTopPositionInFolder(0) + getAppIconHeightInFolder(0) + getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_1)
            4, 5 ->
                getAppIconTopPositionInFolder(1) + getAppIconHeightInFolder(1) + getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            6 ->
                getAppIconTopPositionInFolder(3) + getAppIconHeightInFolder(3) + getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            // 7, 8 share top position
            7, 8 ->
                getAppIconTopPositionInFolder(4) + getAppIconHeightInFolder(4) + getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            else ->
                0
        }
    }

    private fun getAppIconStartPositionInFolder(sortedPosition: Int): Int {
        return when (sortedPosition) {
            // 0, 3, 6 share start position while 1, 4, 7 share it and 2, 5, 8 share it
            0, 3, 6 ->
                getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_start)
            // The middle column is wider. Slot 1 follows a short-width cell and slot 2 follows a
            // long-width one, so each column is offset by its own neighbour.
            1, 4, 7 ->
                getAppIconStartPositionInFolder(0) + getAppIconWidthInFolder(0) + getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            2, 5, 8 ->
                getAppIconStartPositionInFolder(1) + getAppIconWidthInFolder(1) + getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            else ->
                0
        }
    }

    private fun getAppIconWidthInFolder(sortedPosition: Int): Int {
        return when (sortedPosition) {
            // The middle column (1, 4, 7) uses the long size and the outer columns use the short
            // size. Any slot outside 0 to 8 gets zero.
            0, 2, 3, 5, 6, 8 ->
                getConvertedDimensionPixelSize(R.dimen.folder_image_app_short_size)
            1, 4, 7 ->
                getConvertedDimensionPixelSize(R.dimen.folder_image_app_long_size)
            else ->
                0
        }
    }

    /**
     * Every folder dimension goes through this method, so desktop mode scales the bitmap size,
     * icon sizes and margins together by four.
     */
    private fun getConvertedDimensionPixelSize(resourceId: Int) =
        if (isDesktopMode) {
            resources.getDimensionPixelSize(resourceId) * maxResolutionMultiple
        } else {
            resources.getDimensionPixelSize(resourceId)
        }

    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // BitmapFactory.Options with inJustDecodeBounds = true will set fields including "outWidth" or "outHeight"
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // Sources already within the requested size keep a sample size of 1, so nothing is
        // upscaled here.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Calculate the largest inSampleSize value that is a power of two and keeps (height and width)
            // larger than the (requested height and requested width).
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun isNightMode() = uiModeManagerWrapper.isNightMode()
}
