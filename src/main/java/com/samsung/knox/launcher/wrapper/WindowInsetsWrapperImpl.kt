package com.samsung.knox.launcher.wrapper

import android.view.WindowInsets
import com.samsung.knox.launcher.model.Insets

class WindowInsetsWrapperImpl : WindowInsetsWrapper {

    /**
     * Convert the given {@link android.graphics.Insets} to the launcher {@link Insets} model.
     *
     * @param insets the platform insets to convert.
     * @return Insets with the same left, top, right and bottom values.
     */
    private fun convertToInsets(insets: android.graphics.Insets) : Insets {
        // Values pass through unscaled, so they stay in the platform's pixel units.
        return Insets(insets.left, insets.top, insets.right, insets.bottom)
    }

    /**
     * Get the insets for navigationBars from the given {@link WindowInsets}.
     *
     * @param windowInsets the window insets to get the navigationBars from.
     * @return Insets of the navigationBars.
     */
    override fun getNavigationBars(windowInsets: WindowInsets): Insets {
        // Requires API 30; while the navigation bar is hidden this yields zero insets, unlike
        // getInsetsIgnoringVisibility.
        val insets: android.graphics.Insets =
          windowInsets.getInsets(WindowInsets.Type.navigationBars())
        return convertToInsets(insets)
    }
}
