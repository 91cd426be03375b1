/*
 * A nested scroll view that paints rounded corners over its content after every draw, with the
 * same corner mask and color as the other rounded layouts. It turns off focusability once
 * inflated.
 */
package com.samsung.knox.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.widget.NestedScrollView
import com.samsung.knox.common.R

class RoundedCornerNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {
    private val seslRoundedCorner: SeslRoundedCorner by lazy {
        SeslRoundedCorner(context).apply {
            setRoundedCorners(15)
            setRoundedCornerColor(15, context.getColor(R.color.home_activity_background_color))
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Setting this after inflation overrides any focusable value from the layout XML.
        isFocusable = false
    }

    public override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        seslRoundedCorner.drawRoundedCorner(canvas)
    }
}
