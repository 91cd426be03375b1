/*
 * Declares a lookup of navigation bar insets from a WindowInsets object.
 */
package com.samsung.knox.common.wrapper

import android.view.WindowInsets
import com.samsung.knox.common.model.Insets

interface WindowInsetsWrapper {
    fun getNavigationBars(windowInsets: WindowInsets): Insets
}
