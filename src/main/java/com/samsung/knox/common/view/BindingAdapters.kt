/*
 * Data-binding adapters that push bound values straight into a view's layout parameters or
 * button-shape setting whenever the bound expression changes; each is a JvmStatic member of an
 * object, so generated binding code can call it as a plain static method.
 */
package com.samsung.knox.common.view

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.framework.semSetButtonShapeEnabled

object BindingAdapters {
    @BindingAdapter("layout_width")
    @JvmStatic
    fun setLayoutWidth(view: View, state: Int) {
        // Mutates the existing params object in place; this adapter does not call requestLayout.
        view.layoutParams.width = state
    }

    @BindingAdapter("layout_contentFrame_widthPercent")
    @JvmStatic
    fun setContentFrameWidthPercent(view: View, state: Float) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The cast throws ClassCastException unless the view sits in a ConstraintLayout; the
            // value is a fraction of the parent, e.g. 0.5 for half its width.
            matchConstraintPercentWidth = state
        }
    }

    @BindingAdapter("bindableButtonShapeEnabled")
    @JvmStatic
    fun setButtonShapeEnabled(button: Button, isEnabled: Boolean) {
        button.semSetButtonShapeEnabled(isEnabled)
    }

    @BindingAdapter("bindableHeightExpandableAppBar")
    @JvmStatic
    fun setExpandableAppBarHeight(appBarLayout: AppBarLayout, height: Int) {
        appBarLayout.layoutParams.height = height
    }
}
