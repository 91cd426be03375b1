package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.graphics.withClip
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.R

open class RoundedCornerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private val seslRoundedCorner: SeslRoundedCorner by lazy {
        SeslRoundedCorner(context).apply {
            setRoundedCorners(15)
            setRoundedCornerColor(15, context.getColor(R.color.home_activity_background_color))
        }
    }
    open var drawPadding: Int = context.resources.getDimensionPixelSize(R.dimen.device_contents_default_margin)

    init {
        // The horizontal padding area is filled too, so the inset rounded corners line up with the
        // item backgrounds.
        seslSetFillHorizontalPaddingEnabled(true)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Set after the children are drawn, so the corners cover the item edges.
        canvas.withClip(drawPadding, 0, width - drawPadding, height) {
            seslRoundedCorner.drawRoundedCorner(this)
        }
    }

    /**
     * Changes which corners are rounded; it forces the lazy instance to exist and applies from the
     * next draw.
     */
    fun setRoundedCorner(corners: Int) {
        seslRoundedCorner.setRoundedCorners(corners)
    }
}
