package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.graphics.withClip
import com.samsung.knox.common.R

open class RoundedCornerFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val seslRoundedCorner: SeslRoundedCorner by lazy {
        SeslRoundedCorner(context).apply {
            setRoundedCorners(15)
            setRoundedCornerColor(15, context.getColor(R.color.home_activity_background_color))
        }
    }
    /**
     * The corners are inset by this amount on left and right; changing it affects the next draw.
     */
    var drawPadding: Int = context.resources.getDimensionPixelSize(R.dimen.device_contents_default_margin)

    /**
     * The inset the corners are drawn with; subclasses can take it from elsewhere than drawPadding.
     */
    open val horizontalPadding: Int get() = drawPadding

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The corner rectangle spans the full height and is inset horizontally by horizontalPadding
        // on each side. Runs after the children draw so the corners cover their edges.
        canvas.withClip(horizontalPadding, 0, width - horizontalPadding, height) {
            seslRoundedCorner.drawRoundedCorner(this)
        }
    }
}
