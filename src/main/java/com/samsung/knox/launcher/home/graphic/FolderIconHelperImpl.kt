/*
 * Draws a folder thumbnail bitmap: a squircle filled with the caller's color, overlaid with up to
 * nine app icons in a fixed three-column grid whose cells mix short and long sizes. Every pixel
 * measure comes from dimension resources through getConvertedDimensionPixelSize, which multiplies
 * it by four in desktop mode. createFolderIcon builds the background path from the two curve
 * helpers, sorts the apps, and for each slot asks the position and size helpers where to draw a
 * per-cell bitmap made by getAppIcon. Collaborators come from Koin, and desktop mode and safe mode
 * are read lazily once per instance.
 */
package com.samsung.knox.launcher.home.graphic

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.graphic.BitmapHelper
import com.samsung.knox.common.helper.graphic.FolderIconHelper
import com.samsung.knox.common.model.AppIconInfo
import com.samsung.knox.common.wrapper.android.DesktopModeWrapper
import com.samsung.knox.common.wrapper.android.UiModeManagerWrapper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.helper.AppIconInfoSortingHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class FolderIconHelperImpl : KoinComponent, FolderIconHelper {

    private val tag = FolderIconHelperImpl::class.java.simpleName

    private val history: History by inject(qualifier = named("launcherHistory"))
    private val bitmapHelper: BitmapHelper by inject()
    private val uiModeManagerWrapper: UiModeManagerWrapper by inject()
    private val appIconInfoSortingHelper: AppIconInfoSortingHelper by inject()

    /**
     * Scale applied to every dimension while in desktop mode, so the same layout is drawn at four
     * times the pixel size.
     */
    private val maxResolutionMultiple = 4
    /**
     * Upper bound on drawn icons, matching the nine slots (indices 0 to 8) that the position and
     * size helpers define; any other index falls to their else branch and yields 0.
     */
    private val maxCount = 9
    /**
     * Share of the half-size radius subtracted to get the Bezier control offset; a smaller ratio
     * pushes the controls toward the corners and squares the shape.
     */
    private val squircleRadiusRatio = 0.26f

    /**
     * Column is index mod 3: slots 0, 3 and 6 start at the left margin, and each later column
     * starts after the previous column's width plus margin_2, so column 2 depends recursively on
     * columns 0 and 1.
     */
    private fun getAppIconStartPositionInFolder(index: Int): Int {
        return when (index) {
            0, 3, 6 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_start)
            1, 4, 7 -> getAppIconStartPositionInFolder(0) +
                    getAppIconWidthInFolder(0) +
                    getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            2, 5, 8 -> getAppIconStartPositionInFolder(1) +
                    getAppIconWidthInFolder(1) +
                    getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)

            else -> 0
        }
    }

    /**
     * The outer columns use the short size and the middle column the long size.
     */
    private fun getAppIconWidthInFolder(index: Int): Int {
        return when (index) {
            0, 2, 3, 5, 6, 8 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_short_size)
            1, 4, 7 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_long_size)
            else -> 0
        }
    }

    /**
     * Heights are not uniform per row: column 0 is long in every row, while columns 1 and 2 are
     * short, then long, then short, which staggers the grid.
     */
    private fun getAppIconHeightInFolder(index: Int): Int {
        return when (index) {
            0, 3, 4, 5, 6 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_long_size)
            1, 2, 7, 8 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_short_size)
            else -> 0
        }
    }

    /**
     * Each slot's top is the top of the slot above it in the same column plus that slot's height
     * plus a margin; only the gap between slots 0 and 3 uses margin_1, every other vertical gap
     * uses margin_2.
     */
    private fun getAppIconTopPositionInFolder(index: Int): Int {
        return when (index) {
            0, 1, 2 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_top)
            3 -> getAppIconTopPositionInFolder(0) +
                    getAppIconHeightInFolder(0) +
                    getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_1)
            4, 5 -> getAppIconTopPositionInFolder(1) +
                    getAppIconHeightInFolder(1) +
                    getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            6 -> getAppIconTopPositionInFolder(3) +
                    getAppIconHeightInFolder(3) +
                    getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            7, 8 -> getAppIconTopPositionInFolder(4) +
                    getAppIconHeightInFolder(4) +
                    getConvertedDimensionPixelSize(R.dimen.folder_image_app_margin_2)
            else -> 0
        }
    }

    /**
     * Read once on first use and cached for the life of this instance; isSafeMode behaves the same
     * way, whereas night mode is queried on every render.
     */
    private val isDesktopMode: Boolean by lazy { getKoin().get<DesktopModeWrapper>().isDesktopMode }
    private val isSafeMode: Boolean by lazy { getKoin().get<PackageManager>().isSafeMode() }
    private val resources: Resources by inject()

    private fun isNightMode(): Boolean {
        return uiModeManagerWrapper.isNightMode
    }

    /**
     * Example: a 56 px dimension becomes 224 px in desktop mode and stays 56 px otherwise.
     */
    private fun getConvertedDimensionPixelSize(id: Int): Int {
        return if (isDesktopMode) {
            // DeX density is x4
            resources.getDimensionPixelSize(id) * maxResolutionMultiple
        } else {
            resources.getDimensionPixelSize(id)
        }
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the request;
     * for a 192x192 source and a 48x48 request the halves are 96, the loop passes at 1 and 2, and
     * it stops at 4.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            while (halfHeight / inSampleSize >= reqHeight
                && halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Produces a bitmap exactly the cell size for this slot index, so the caller can draw it at
     * the slot position without scaling.
     */
    private fun getAppIcon(
        app: AppIconInfo,
        index: Int
    ): Bitmap {
        val requestOpts = BitmapFactory.Options()
        requestOpts.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(app.bitmapData, 0, app.bitmapData.size, requestOpts)

        val iconWidth = getAppIconWidthInFolder(index)
        val iconHeight = getAppIconHeightInFolder(index)
        requestOpts.inSampleSize = calculateInSampleSize(requestOpts, iconWidth, iconHeight)
        requestOpts.inJustDecodeBounds = false

        val icon = bitmapHelper.createFastBitmapDrawable(
            app.bitmapData,
            iconWidth,
            isSafeMode,
            isNightMode()
        )

        // The drawable is stretched to the whole cell, so on long-by-short slots the icon's aspect
        // ratio follows the cell.
        val original = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(original)
        icon.setBounds(0, 0, canvas.width, canvas.height)
        icon.draw(canvas)
        return original
    }

    /**
     * From the current point at the top middle, adds a cubic to the left middle (centerX - radius,
     * centerY); with a negated radius and offset the same points mirror through the center, so the
     * curve ends at the right middle instead.
     */
    private fun addLeftCurve(
        centerX: Float,
        centerY: Float,
        radius: Float,
        controlPointOffset: Float,
        path: Path
    ) {
        val startX = centerX - radius
        val endY = centerY
        val xControl = centerX - controlPointOffset
        val yControl = centerY - radius

        val startControlX = startX
        val startControlY = centerY - controlPointOffset
        val endControlX = startX
        val endControlY = endY
        path.cubicTo(xControl, yControl, startControlX, startControlY, endControlX, endControlY)
    }

    /**
     * Continues from the left middle to the bottom middle (centerX, centerY + radius); the negated
     * call likewise mirrors it, going from the right middle back to the top middle.
     */
    private fun addRightCurve(
        centerX: Float,
        centerY: Float,
        radius: Float,
        controlPointOffset: Float,
        path: Path
    ) {
        val endX = centerX
        val startY = centerY + radius
        val xControl = centerX - radius
        val yControl = centerY + controlPointOffset
        val startControlX = centerX - controlPointOffset
        val startControlY = startY
        val endControlX = endX
        val endControlY = startY
        path.cubicTo(xControl, yControl, startControlX, startControlY, endControlX, endControlY)
    }

    /**
     * Returns a new square bitmap of folder_image_size; with an empty list only the squircle is
     * drawn.
     */
    override fun createFolderIcon(
        appList: List<AppIconInfo>,
        backgroundColor: Int
    ): Bitmap {
        val folderSize = getConvertedDimensionPixelSize(R.dimen.folder_image_size)
        history.i(tag, "getFolderIcon isDex=$isDesktopMode, folderIconSize=$folderSize")
        val bitmap = Bitmap.createBitmap(folderSize, folderSize, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = resources.getColor(R.color.folder_default_color, null)
            color = backgroundColor
            alpha = Color.alpha(color)
        }

        // Example: folderSize 100 gives radius 50 and control offset 50 - 0.26 * 50 = 37, so the
        // first curve runs from (50,0) through controls (13,0) and (0,13) to (0,50).
        val folderRadius = folderSize / 2.0f
        val curveRadius = folderRadius
        val controlPointOffset = folderRadius - (squircleRadiusRatio * curveRadius)

        // Squircle-shaped folder background built from four cubic curves
        val path = Path().apply {
            // The path goes top, left, bottom, right and back to top, and every segment starts
            // where the previous one ended, so the order of the four calls matters.
            moveTo(folderRadius, 0f)

            addLeftCurve(folderRadius, folderRadius, curveRadius, controlPointOffset, this)
            addRightCurve(folderRadius, folderRadius, curveRadius, controlPointOffset, this)
            addLeftCurve(folderRadius, folderRadius, -curveRadius, -controlPointOffset, this)
            addRightCurve(folderRadius, folderRadius, -curveRadius, -controlPointOffset, this)

            close()
        }
        canvas.drawPath(path, paint)

        val sortedAppList = appIconInfoSortingHelper.getSortedList(appList)
        // Only the first nine apps of the sorted list are drawn; the rest are left out of the
        // thumbnail.
        val loopSize = if (appList.size > maxCount) maxCount else appList.size
        for (i in 0 until loopSize) {
            // Suspended apps are tinted with icon_dim over their own opaque pixels; a null paint
            // draws the other icons unchanged.
            val iconPaint: Paint? = if (sortedAppList[i].isSuspended) {
                Paint().apply {
                    colorFilter = PorterDuffColorFilter(
                        resources.getColor(R.color.icon_dim, null),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            } else {
                null
            }
            canvas.drawBitmap(
                getAppIcon(sortedAppList[i], i),
                getAppIconStartPositionInFolder(i).toFloat(),
                getAppIconTopPositionInFolder(i).toFloat(),
                iconPaint
            )
        }
        // The caller receives the bitmap with the background and all the icons already drawn onto
        // it.
        return bitmap
    }
}
