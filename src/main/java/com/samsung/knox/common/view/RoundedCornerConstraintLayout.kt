package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.knox.common.R
import n.b_2

open class RoundedCornerConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Created on first draw, after the context and resources are ready; d(15) and the color passed
     * to c match the other rounded layouts.
     */
    private val seslRoundedCorner: b_2 by lazy {
        b_2(context).apply {
            d(15)
            c(j, context.getColor(R.color.home_activity_background_color))
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The corner area follows the canvas clip, so only the visible region gets rounded.
        canvas.getClipBounds(seslRoundedCorner.k)

        // Called after the children are drawn so the corners are painted over them.
        seslRoundedCorner.b(canvas)
    }
}
