package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.knox.common.R
import n.b_2

class RoundedTopCornerConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val seslRoundedCorner: b_2 by lazy {
        b_2(context).apply {
            // Passing 3 instead of 15 rounds a different set of corners.
            d(3)
            c(j, context.getColor(R.color.home_activity_background_color))
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The visible clip bounds define the rounded area.
        canvas.getClipBounds(seslRoundedCorner.k)

        seslRoundedCorner.b(canvas)
    }
}
