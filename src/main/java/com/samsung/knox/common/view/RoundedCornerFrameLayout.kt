package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import com.samsung.knox.common.R
import n.b_2

open class RoundedCornerFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val seslRoundedCorner: b_2 by lazy {
        b_2(context).apply {
            d(15)
            c(j, context.getColor(R.color.home_activity_background_color))
        }
    }
    /**
     * The corners are inset by this amount on left and right; changing it affects the next draw.
     */
    var drawPadding: Int = context.resources.getDimensionPixelSize(R.dimen.device_contents_default_margin)

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The corner rectangle spans the full height and is inset horizontally by drawPadding on
        // each side.
        seslRoundedCorner.k.set(Rect(drawPadding, 0, width - drawPadding, height))

        // Runs after the children draw so the corners cover their edges.
        seslRoundedCorner.b(canvas)
    }
}
