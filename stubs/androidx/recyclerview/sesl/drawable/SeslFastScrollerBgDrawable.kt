// Stands in for the device maker's fork's RecyclerView SeslFastScrollerBgDrawable: the fast scroller's track background.
package androidx.recyclerview.sesl.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * A pill of width [size] (the full bounds when 0), centred in the bounds, filled with [paint].
 * Animating callers change [size] or the paint's colour and then call invalidateSelf().
 */
open class SeslFastScrollerBgDrawable(@ColorInt color: Int) : Drawable() {

    /** Width of the pill in pixels; 0 fills the bounds. */
    @JvmField
    var size: Float = 0f

    @JvmField
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val b = bounds
        val width = if (size > 0f) minOf(size, b.width().toFloat()) else b.width().toFloat()
        val left = b.exactCenterX() - width / 2
        rect.set(left, b.top.toFloat(), left + width, b.bottom.toFloat())
        canvas.drawRoundRect(rect, width / 2, width / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
