// Stands in for the device maker's fork's androidx.appcompat.widget.SeslIndicator: a row of page dots.
package androidx.appcompat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws [pageCount] dots in a row, the one at [selectedPosition] in full colour and the others faded.
 */
open class SeslIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var pageCount: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            requestLayout()
            invalidate()
        }

    var selectedPosition: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val dotSize = 8 * density
    private val gap = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val color: Int = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorControlActivated)).run {
        getColor(0, Color.DKGRAY).also { recycle() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight + (pageCount * dotSize + (pageCount - 1).coerceAtLeast(0) * gap).toInt()
        val height = paddingTop + paddingBottom + dotSize.toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount == 0) return
        val rowWidth = pageCount * dotSize + (pageCount - 1) * gap
        var x = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2 + dotSize / 2
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until pageCount) {
            paint.color = color
            paint.alpha = if (i == selectedPosition) 255 else 90
            canvas.drawCircle(x, y, dotSize / 2, paint)
            x += dotSize + gap
        }
    }
}
