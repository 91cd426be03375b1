/*
 * Interface applying quick blur to a View or switching its blur on or off.
 */
package com.samsung.android.appseparation.common.wrapper

import android.view.View

interface IView {
    fun setQuickBlur(view: View)

    fun semSetBlurEnabled(view: View, enabled: Boolean)
}
