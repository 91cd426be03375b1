/*
 * Adds platform blur effects to a view: setQuickBlur builds a blur description from a fixed radius
 * and the view's own colour and corner-radius resources and attaches it, while semSetBlurEnabled
 * switches the effect on or off.
 */
package com.samsung.android.appseparation.common.wrapper

import android.view.SemBlurInfo
import android.view.View
import com.samsung.android.appseparation.R

class ViewWrapper : IView {

    override fun setQuickBlur(view: View) {
        val blurRadius = 100
        val blurConfig = SemBlurInfo.Builder(0).apply {
            setBackgroundColor(view.resources.getColor(R.color.quick_option_popup_no_blur_bg_color, view.context.theme))
            setRadius(blurRadius)
            setBackgroundCornerRadius(view.resources.getDimension(R.dimen.quick_layout_corner_radius))
        }.build()
        view.semSetBlurInfo(blurConfig)
    }

    override fun semSetBlurEnabled(view: View, enabled: Boolean) = view.semSetBlurEnabled(enabled)

}
