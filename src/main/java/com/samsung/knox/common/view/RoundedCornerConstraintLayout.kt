package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.util.SeslRoundedCorner
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.knox.common.R

open class RoundedCornerConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Created on first draw, after the context and resources are ready; the corners and their color
     * match the other rounded layouts.
     */
    private val seslRoundedCorner: SeslRoundedCorner by lazy {
        SeslRoundedCorner(context).apply {
            setRoundedCorners(15)
            setRoundedCornerColor(15, context.getColor(R.color.home_activity_background_color))
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The corner area follows the canvas clip, so only the visible region gets rounded.
        // Called after the children are drawn so the corners are painted over them.
        seslRoundedCorner.drawRoundedCorner(canvas)
    }
}
