/*
 * Builds launcher icon drawables from encoded image bytes. createIconDrawable decodes the bytes,
 * scales them into a square bitmap of iconSize and paints the user badge on top before wrapping
 * the result in FastBitmapDrawable. createFastBitmapDrawable instead wraps the decoded bitmap as
 * is, passing along the safe-mode and dark-mode flags.
 */
package com.samsung.knox.launcher.home.helper.graphic

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.graphic.BitmapHelper
import com.samsung.knox.common.view.FastBitmapDrawable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class BitmapHelperImpl : BitmapHelper, KoinComponent {
    private val tag = BitmapHelperImpl::class.java.simpleName
    private val history: History by inject(named("launcherHistory"))

    /**
     * The returned drawable's bitmap is always iconSize by iconSize, with the badge composited
     * over the icon.
     */
    override fun createIconDrawable(
        byteArray: ByteArray,
        iconSize: Int,
        userBadge: Drawable
    ): Drawable {
        return FastBitmapDrawable(
            createIconBitmap(byteArray, iconSize, userBadge),
            iconSize,
            iconSize,
        )
    }

    override fun createFastBitmapDrawable(
        byteArray: ByteArray,
        iconSize: Int,
        isSafeMode: Boolean,
        isDarkMode: Boolean
    ): FastBitmapDrawable {
        // The bitmap keeps its encoded size here; no scaling or badge is applied in this method.
        return FastBitmapDrawable(
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size),
            iconSize,
            iconSize,
            isSafeMode,
            isDarkMode
        )
    }

    @Suppress("JoinDeclarationAndAssignment")
    private fun createIconBitmap(iconByteArray: ByteArray, width: Int, userBadgeDrawable: Drawable): Bitmap {
        // ARGB_8888 keeps an alpha channel, so transparent areas of the icon and badge stay
        // transparent.
        val drawingBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(drawingBitmap)
        val bmp = BitmapFactory.decodeByteArray(iconByteArray, 0, iconByteArray.size)
        // A null source rect draws the whole decoded image; the filter flag smooths scaling, for
        // example a 192-pixel icon drawn into a 144-pixel square.
        canvas.drawBitmap(bmp, null, Rect(0, 0, width, width), Paint(Paint.FILTER_BITMAP_FLAG))
        // The badge covers the same full square and is drawn after the icon, so it lands on top.
        userBadgeDrawable.setBounds(0, 0, width, width)
        userBadgeDrawable.draw(canvas)
        // Only the composited copy is returned, so the decoded source is freed, which must come
        // after drawing it.
        bmp.recycle()

        return drawingBitmap
    }
}
