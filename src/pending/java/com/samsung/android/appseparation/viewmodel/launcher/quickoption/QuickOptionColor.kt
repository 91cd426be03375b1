/*
 * Picks popup background and item colors depending on whether the device reports partial-blur
 * support. Each call queries the feature wrapper again, and the wrapper itself is created on first
 * use.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.wrapper.ISemFloatingFeature
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

class QuickOptionColor {
    /**
     * Created lazily so that building this object does not touch the wrapper factory until a color
     * is requested.
     */
    private val floatingFeatureWrapper: ISemFloatingFeature by lazy {
        WrapperFactory.createSemFloatingFeatureWrapper()
    }

    fun getBackgroundColor(context: Context): Int {
        val supportPartialBlur: Boolean = floatingFeatureWrapper.isSupportPartialBlur()
        return if (supportPartialBlur) {
            // With blur support the popup uses the blur color resource; otherwise it uses the
            // no-blur variant, and the item color below follows the same rule.
            context.resources.getColor(R.color.quick_option_popup_bg_color, null)
        } else {
            context.resources.getColor(R.color.quick_option_popup_no_blur_bg_color, null)
        }
    }

    fun getForegroundColor(context: Context): Int {
        val supportPartialBlur: Boolean = floatingFeatureWrapper.isSupportPartialBlur()
        return if (supportPartialBlur) {
            context.resources.getColor(R.color.quick_option_child_bg_color, null)
        } else {
            context.resources.getColor(R.color.quick_option_child_no_blur_bg_color, null)
        }
    }
}
