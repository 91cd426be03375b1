package com.samsung.knox.launcher.wrapper

import android.view.WindowInsets
import com.samsung.knox.launcher.model.Insets

/**
 * Wraps the platform WindowInsets lookup so callers work with the launcher Insets model.
 */
interface WindowInsetsWrapper {

    /**
     * Get the insets for navigationBars from the given {@link WindowInsets}.
     *
     * @param windowInsets the window insets to get the navigationBars from.
     * @return Insets of the navigationBars.
     */
    fun getNavigationBars(windowInsets: WindowInsets): Insets
}
