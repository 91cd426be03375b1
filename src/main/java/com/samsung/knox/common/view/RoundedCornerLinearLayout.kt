package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import com.samsung.knox.common.R
import n.b_2

open class RoundedCornerLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val seslRoundedCorner: b_2 by lazy {
        b_2(context).apply {
            d(15)
            c(j, context.getColor(R.color.home_activity_background_color))
        }
    }
    /**
     * Open so subclasses can supply their own horizontal inset; it is read again on every draw.
     */
    open var drawPadding: Int = context.resources.getDimensionPixelSize(R.dimen.device_contents_default_margin)

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // With drawPadding larger than half the width, left exceeds right and the rectangle is
        // empty.
        seslRoundedCorner.k.set(Rect(drawPadding, 0, width - drawPadding, height))

        // Painted after the children so the corners stay on top.
        seslRoundedCorner.b(canvas)
    }
}
