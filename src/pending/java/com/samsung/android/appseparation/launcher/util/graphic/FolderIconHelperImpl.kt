/*
 * Renders a folder icon bitmap: a squircle filled with the caller's color, with up to nine app
 * thumbnails drawn on top. createFolderIcon drives the work. It sizes the canvas from a dimension
 * resource and draws the shape through the two Path curve extensions. It then asks getAppIcon for
 * each thumbnail and the slot helpers for where to place it. Every size and offset goes through
 * getConvertedDimensionPixelSize, so desktop mode scales the whole layout by one factor.
 */
package com.samsung.android.appseparation.launcher.util.graphic

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff

import androidx.annotation.ColorInt

import com.samsung.android.appseparation.launcher.R
import com.samsung.android.appseparation.launcher.model.AppIconInfo
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.DesktopModeWrapper
import com.samsung.knox.common.wrapper.android.UiModeManagerWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class FolderIconHelperImpl : KoinComponent,
    FolderIconHelper {
    private val tag = FolderIconHelperImpl::class.java.simpleName
    private val history: History by inject(named("applicationHistory"))
    private val bitmapHelper: BitmapHelper by inject()
    private val uiModeManagerWrapper: UiModeManagerWrapper by inject()

    companion object {
        // Factor applied to every dimension in desktop mode; for example, a 12px margin becomes
        // 48px.
        private const val MAX_RESOLUTION_MULTIPLE = 4
        // Cap on drawn thumbnails; the slot helpers give sizes only for slots 0 to 8, and any
        // other slot gets zero.
        private const val MAX_COUNT = 9

        // Share of the half size used to pull the squircle's control points inward
        private const val SQUIRCLE_RADIUS_RATIO = 0.26f
    }

    private val resources: Resources by inject()

    /**
     * Read once per instance, on first access; a later switch into or out of desktop mode is not
     * seen here.
     */
    private val isDesktopMode by lazy {
        get<DesktopModeWrapper>().isDesktopMode()
    }

    private val isSafeMode by lazy {
        get<PackageManager>().isSafeMode
    }

    /**
     * Doubles the factor while both halved source dimensions, divided by it, still reach the
     * request. For a 400x400 source and a 100x100 request, the halves are 200; 200/1 and 200/2
     * both reach 100, so the factor becomes 4, and 200/4=50 stops the loop. A source no larger
     * than the request yields 1.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    private fun getAppIcon(appIconInfo: AppIconInfo, position: Int): Bitmap {
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight; no pixels
        // are allocated.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        BitmapFactory.decodeByteArray(
            appIconInfo.bitmapData, 0, appIconInfo.bitmapData.size, options
        )
        val width = getAppIconWidthInFolder(position)
        val height = getAppIconHeightInFolder(position)

        options.inSampleSize = calculateInSampleSize(options, width, height)
        options.inJustDecodeBounds = false

        // The drawable is built at the slot width, then drawn stretched over the whole
        // width-by-height bitmap.
        val drawable = bitmapHelper.createFastBitmapDrawable(
            appIconInfo.bitmapData, width, isSafeMode, isNightMode()
        )

        // Only slots 0 to 8 work here, because other slots get a zero size and createBitmap
        // rejects zero dimensions.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Slots 0, 3, 4, 5 and 6 use the long dimension and slots 1, 2, 7 and 8 use the short one;
     * unknown slots give 0.
     */
    private fun getAppIconHeightInFolder(position: Int): Int {
        return when (position) {
            0, 3, 4, 5, 6 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_long_size)
            1, 2, 7, 8 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_short_size)
            else -> 0
        }
    }

    /**
     * Columns are short, long, short. The middle column starts after slot 0's width plus margin_2,
     * and the right column starts after slot 1's width plus margin_2. Each recursion ends at slot
     * 0.
     */
    private fun getAppIconStartPositionInFolder(position: Int): Int {
        return when (position) {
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
     * A slot's top is the top of the slot above it, plus that slot's height, plus a gap. Slot 3
     * uses margin_1 for its gap and every later row uses margin_2. The left column stacks under
     * slot 0, but slots 4 and 5 stack under slot 1, which has a different height, so rows need not
     * line up.
     */
    private fun getAppIconTopPositionInFolder(position: Int): Int {
        return when (position) {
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

    private fun getAppIconWidthInFolder(position: Int): Int {
        return when (position) {
            0, 2, 3, 5, 6, 8 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_short_size)
            1, 4, 7 -> getConvertedDimensionPixelSize(R.dimen.folder_image_app_long_size)
            else -> 0
        }
    }

    /**
     * Resource dimensions in pixels, multiplied by MAX_RESOLUTION_MULTIPLE when desktop mode was
     * detected.
     */
    private fun getConvertedDimensionPixelSize(id: Int) = if (isDesktopMode) {
        resources.getDimensionPixelSize(id) * MAX_RESOLUTION_MULTIPLE
    } else {
        resources.getDimensionPixelSize(id)
    }


    /**
     * Slot numbers come from the order sorted by position, so apps at positions 2, 5 and 9 fill
     * slots 0, 1 and 2. Lists longer than nine draw only the first nine after sorting.
     */
    override fun createFolderIcon(appList: List<AppIconInfo>, initialColor: Int): Bitmap {
        val folderIconSize = getConvertedDimensionPixelSize(R.dimen.folder_image_size)
        history.i(
            tag,
            "getFolderIcon isDex=${isDesktopMode}, folderIconSize=${folderIconSize}"
        )
        val bitmap = Bitmap.createBitmap(
            folderIconSize,
            folderIconSize,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Clears the bitmap to transparent so the corners outside the shape stay see-through.
        canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        @ColorInt val defaultColor = resources.getColor(R.color.folder_default_color, null)
        paint.color = defaultColor

        paint.color = initialColor
        paint.alpha = Color.alpha(paint.color)

        val mFolderIconSize = folderIconSize / 2f
        val mFinalIconSize = folderIconSize / 2f
        // Half the icon size is both the shape's center and its radius. For a 100px icon, the half
        // size is 50 and mShapeDistance is 50 - 13 = 37.
        val mShapeDistance = mFinalIconSize - SQUIRCLE_RADIUS_RATIO * mFinalIconSize

        // Path to canvas.
        val path = Path().apply {
            // From top center, the four curves pass through the left middle, the bottom center and
            // the right middle, then return. With half size 50 and distance 37, the first curve
            // ends at (0, 50) with control points (13, 0) and (0, 13).
            moveTo(mFolderIconSize, 0f)
            addLeftCurve(mFolderIconSize, mFolderIconSize, mFolderIconSize, mShapeDistance)
            addRightCurve(mFolderIconSize, mFolderIconSize, mFolderIconSize, mShapeDistance)
            addLeftCurve(mFolderIconSize, mFolderIconSize, -mFolderIconSize, -mShapeDistance)
            addRightCurve(mFolderIconSize, mFolderIconSize, -mFolderIconSize, -mShapeDistance)
            close()
        }

        canvas.drawPath(path, paint)
        val sortedList = appList.sortedBy { it.position }
        // The range ends at min(size, 9) minus one, so an empty list draws only the shape.
        for (index in 0..(appList.size.coerceAtMost(MAX_COUNT)) - 1) {
            canvas.drawBitmap(
                getAppIcon(sortedList[index], index),
                getAppIconStartPositionInFolder(index).toFloat(),
                getAppIconTopPositionInFolder(index).toFloat(),
                null
            )
        }

        return bitmap
    }

    /**
     * With positive offsets, this curve runs from top center to the left middle. With negated
     * offsets, it runs from bottom center to the right middle.
     */
    private fun Path.addLeftCurve(
        width: Float, height: Float, offsetX: Float, offsetY: Float
    ) = cubicTo(
        width - offsetY,
        height - offsetX,
        width - offsetX,
        height - offsetY,
        width - offsetX,
        height,
    )

    /**
     * With positive offsets, this curve runs from the left middle to bottom center. With negated
     * offsets, it runs from the right middle back to top center.
     */
    private fun Path.addRightCurve(
        width: Float, height: Float, offsetX: Float, offsetY: Float
    ) = cubicTo(
        width - offsetX, height + offsetY, width - offsetY, height + offsetX, width, height + offsetX
    )

    /**
     * Called for every thumbnail, unlike the cached desktop-mode and safe-mode flags.
     */
    private fun isNightMode(): Boolean {
        return uiModeManagerWrapper.isNightMode()
    }
}
