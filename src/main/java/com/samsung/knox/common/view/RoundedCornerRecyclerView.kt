package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.R
import n.b_2

open class RoundedCornerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val seslRoundedCorner: b_2 by lazy {
        b_2(context).apply {
            d(15)
            // 15 is passed as the first argument to c, as in the scroll view.
            c(15, context.getColor(R.color.home_activity_background_color))
        }
    }
    var drawPadding: Int = context.resources.getDimensionPixelSize(R.dimen.device_contents_default_margin)

    init {
        // The horizontal padding area is filled too, so the inset rounded corners line up with the
        // item backgrounds.
        seslSetFillHorizontalPaddingEnabled(true)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Set after the children are drawn, so the corners cover the item edges.
        seslRoundedCorner.k.set(Rect(drawPadding, 0, width - drawPadding, height))
        seslRoundedCorner.b(canvas)
    }

    /**
     * Changes which corners are rounded; it forces the lazy instance to exist and applies from the
     * next draw.
     */
    fun setRoundedCorner(corners: Int) {
        seslRoundedCorner.d(corners)
    }
}
