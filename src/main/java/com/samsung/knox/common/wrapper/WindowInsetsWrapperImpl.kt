/*
 * Reads navigation bar insets from WindowInsets and copies them into the app's own Insets model.
 */
package com.samsung.knox.common.wrapper

import android.view.WindowInsets
import com.samsung.knox.common.model.Insets

class WindowInsetsWrapperImpl : WindowInsetsWrapper {
    /**
     * Passes the edges in left, top, right, bottom order.
     */
    private fun convertToInsets(insets: android.graphics.Insets): Insets =
        Insets(insets.left, insets.top, insets.right, insets.bottom)

    /**
     * Asks only for the navigation bars inset type; other inset types are ignored.
     */
    override fun getNavigationBars(windowInsets: WindowInsets): Insets =
        convertToInsets(
            windowInsets.getInsets(
                WindowInsets.Type.navigationBars()
            )
        )
}
