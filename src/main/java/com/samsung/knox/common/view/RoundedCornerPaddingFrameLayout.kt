/*
 * Frame layout that, after drawing its children, paints rounded corners over them. The corners are
 * clipped to the parent's area, less a default margin on the left and right.
 */
package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.graphics.withClip

import com.samsung.knox.common.R

class RoundedCornerPaddingFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Created on first draw and reused for every later draw.
     */
    private val seslRoundedCorner by lazy { createSeslRoundedCorner(this) }

    override fun dispatchDraw(canvas: Canvas) {
        // Children draw first so the corners paint on top of them.
        super.dispatchDraw(canvas)

        // Rounded corners span the parent's bounds, inset horizontally by the default content margin
        val defaultMargin = context.resources.getDimensionPixelSize(R.dimen.device_contents_default_margin)
        // The cast assumes the parent is a View; the clip uses the parent's size, not this
        // layout's.
        val parent: View = parent as View
        canvas.withClip(
            defaultMargin,
            0,
            parent.width - defaultMargin,
            parent.height
        ) {
            seslRoundedCorner.drawRoundedCorner(this)
        }
    }

    companion object {
        /**
         * Corners are filled with the home background color.
         */
        private fun createSeslRoundedCorner(layout: RoundedCornerPaddingFrameLayout) = SeslRoundedCorner(layout.context).apply {
            setRoundedCorners(15)
            setRoundedCornerColor(15, layout.context.getColor(R.color.home_activity_background_color))
        }
    }

}
