/*
 * Item view whose item_view layout is inflated asynchronously by its base class, sized to the full
 * parent width and a fixed item height.
 */
package com.samsung.knox.launcher.home.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.knox.common.view.AsyncInflateView
import com.samsung.knox.launcher.R

class AsyncItemView(context: Context) : AsyncInflateView(context) {
    init {
        // -1 is MATCH_PARENT. layoutHeight has a getter but no backing field, so reading it here,
        // before its declaration, still computes a real value.
        layoutParams = ConstraintLayout.LayoutParams(-1, layoutHeight)
        isFocusable = false
    }

    override fun getLayoutResourceId(): Int = R.layout.item_view

    private val layoutHeight: Int
        get() {
            // Adds the item height, with its fractional pixels truncated, to the icon and label
            // top margins; for example, 100.6 + 8 + 4 gives 112.
            return context.resources.getDimension(R.dimen.item_height)
                .toInt() + context.resources.getDimensionPixelSize(R.dimen.icon_margin_top) +
                    context.resources.getDimensionPixelSize(R.dimen.app_label_margin_top)
        }
}
