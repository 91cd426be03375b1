// Stands in for the device maker's fork's androidx.appcompat.util.SeslRoundedCorner: paints rounded corners over a canvas.
package androidx.appcompat.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt

/**
 * Rounds the chosen corners of [roundedCornerBounds] by filling, in each corner's colour, the area
 * outside a quarter circle. Call [drawRoundedCorner] after the content is drawn (from dispatchDraw),
 * so the corners cover it.
 *
 * Corners are flags: [ROUNDED_CORNER_TOP_LEFT] 1, [ROUNDED_CORNER_TOP_RIGHT] 2,
 * [ROUNDED_CORNER_BOTTOM_LEFT] 4, [ROUNDED_CORNER_BOTTOM_RIGHT] 8; 3 is the top pair, 12 the bottom
 * pair and 15 all four.
 */
open class SeslRoundedCorner(context: Context) {

    companion object {
        const val ROUNDED_CORNER_NONE = 0
        const val ROUNDED_CORNER_TOP_LEFT = 1
        const val ROUNDED_CORNER_TOP_RIGHT = 2
        const val ROUNDED_CORNER_BOTTOM_LEFT = 4
        const val ROUNDED_CORNER_BOTTOM_RIGHT = 8
        const val ROUNDED_CORNER_ALL = 15

        private const val RADIUS_DP = 26f
        private val CORNERS = intArrayOf(
            ROUNDED_CORNER_TOP_LEFT, ROUNDED_CORNER_TOP_RIGHT, ROUNDED_CORNER_BOTTOM_LEFT, ROUNDED_CORNER_BOTTOM_RIGHT
        )
    }

    /** The rectangle whose corners are rounded; callers set it (or fill it from the clip) before drawing. */
    val roundedCornerBounds = Rect()

    /** Corner radius in pixels. */
    var roundedCornerRadius: Int = (RADIUS_DP * context.resources.displayMetrics.density).toInt()

    private var roundedCorners = ROUNDED_CORNER_ALL
    private val paints = Array(4) { Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL } }
    private val path = Path()
    private val oval = RectF()

    init {
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
        val color = attrs.getColor(0, Color.WHITE)
        attrs.recycle()
        paints.forEach { it.color = color }
    }

    fun setRoundedCorners(corners: Int) {
        roundedCorners = corners and ROUNDED_CORNER_ALL
    }

    fun getRoundedCorners(): Int = roundedCorners

    /** Sets the colour of the given corners only; the others keep theirs. */
    fun setRoundedCornerColor(corners: Int, @ColorInt color: Int) {
        CORNERS.forEachIndexed { i, corner -> if (corners and corner != 0) paints[i].color = color }
    }

    /** Paints the rounded corners of [roundedCornerBounds] onto [canvas]. */
    fun drawRoundedCorner(canvas: Canvas) {
        val b = roundedCornerBounds
        if (b.isEmpty) return
        val r = minOf(roundedCornerRadius, b.width() / 2, b.height() / 2).toFloat()
        if (r <= 0f) return
        val l = b.left.toFloat()
        val t = b.top.toFloat()
        val rt = b.right.toFloat()
        val bt = b.bottom.toFloat()
        // Each corner: the square of side r minus the quarter circle, with the arc's start angle.
        drawCorner(canvas, 0, l, t, l, t, 180f, r)
        drawCorner(canvas, 1, rt, t, rt - 2 * r, t, 270f, r)
        drawCorner(canvas, 2, l, bt, l, bt - 2 * r, 90f, r)
        drawCorner(canvas, 3, rt, bt, rt - 2 * r, bt - 2 * r, 0f, r)
    }

    /**
     * Rounds [view]'s corners from now on, by making this the view's foreground, which follows the
     * view's size. Replaces any foreground the view had.
     */
    fun drawRoundedCorner(view: View) {
        view.foreground = object : Drawable() {
            override fun draw(canvas: Canvas) {
                roundedCornerBounds.set(bounds)
                drawRoundedCorner(canvas)
            }

            override fun setAlpha(alpha: Int) {}
            override fun setColorFilter(colorFilter: ColorFilter?) {}

            @Deprecated("Deprecated in Java")
            override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
        }
        view.invalidate()
    }

    private fun drawCorner(canvas: Canvas, index: Int, cx: Float, cy: Float, ox: Float, oy: Float, start: Float, r: Float) {
        if (roundedCorners and CORNERS[index] == 0) return
        oval.set(ox, oy, ox + 2 * r, oy + 2 * r)
        path.reset()
        path.moveTo(cx, cy)
        path.arcTo(oval, start, 90f, false)
        path.close()
        canvas.drawPath(path, paints[index])
    }
}
