package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.graphics.withClip
import com.samsung.knox.common.R

open class RoundedCornerLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val seslRoundedCorner: SeslRoundedCorner by lazy {
        SeslRoundedCorner(context).apply {
            setRoundedCorners(15)
            setRoundedCornerColor(15, context.getColor(R.color.home_activity_background_color))
        }
    }
    /**
     * Open so subclasses can supply their own horizontal inset; it is read again on every draw.
     */
    open var drawPadding: Int = context.resources.getDimensionPixelSize(R.dimen.device_contents_default_margin)

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // With drawPadding larger than half the width, left exceeds right and the rectangle is
        // empty. Painted after the children so the corners stay on top.
        canvas.withClip(drawPadding, 0, width - drawPadding, height) {
            seslRoundedCorner.drawRoundedCorner(this)
        }
    }
}
