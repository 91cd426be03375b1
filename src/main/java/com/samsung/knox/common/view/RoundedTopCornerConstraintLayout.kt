/*
 * A constraint layout that paints only its top corners rounded, in the home background color, over
 * its children on every draw.
 */
package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.util.SeslRoundedCorner
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.knox.common.R

class RoundedTopCornerConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val seslRoundedCorner: SeslRoundedCorner by lazy {
        SeslRoundedCorner(context).apply {
            // 3 rounds only the top left (1) and top right (2) corners.
            setRoundedCorners(3)
            setRoundedCornerColor(3, context.getColor(R.color.home_activity_background_color))
        }
    }

    /**
     * The corners are drawn after super so they cover the children's edges instead of being hidden
     * beneath them.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        seslRoundedCorner.drawRoundedCorner(canvas)
    }
}
