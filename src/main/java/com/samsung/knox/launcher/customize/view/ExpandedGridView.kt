/*
 * A GridView that, when expanded, measures itself at its full content height instead of the height
 * its parent offers. setExpanded only changes a flag, and the flag takes effect on the next
 * measure pass.
 */
package com.samsung.knox.launcher.customize.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

class ExpandedGridView(context: Context?, attrs: AttributeSet?) : GridView(context, attrs) {

    private var isExpanded: Boolean = false
        get() = field

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isExpanded) {
            // MEASURED_SIZE_MASK with AT_MOST is the largest height a spec can carry, so the grid
            // measures all of its rows.
            val expandSpec = MeasureSpec.makeMeasureSpec(
                MEASURED_SIZE_MASK,
                MeasureSpec.AT_MOST
            )
            super.onMeasure(widthMeasureSpec, expandSpec)
            // This writes the measured height into layoutParams, which must be non-null at that
            // point.
            layoutParams.height = measuredHeight
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }
}
