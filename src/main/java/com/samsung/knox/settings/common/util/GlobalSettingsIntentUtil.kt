package com.samsung.knox.settings.common.util

import android.content.Intent

interface GlobalSettingsIntentUtil {

    /**
     * Adds an extra that turns off the multi-pane layout for the screen this intent opens.
     */
    fun disableMultiPaneLayout(intent: Intent)

    /**
     * Disables the search icon in fragment's action bar.
     */
    fun disableSearchIconInActionBar(intent: Intent)

    /**
     * Enables the navigation up button.
     */
    fun enableNavigationUp(intent: Intent)

    /**
     *
     * @param intent the intent to set fragment title and package name in.
     * @param packageName package name of the title resource
     * @param titleResId [StringRes] fragment's title resource ID
     */
    fun setFragmentTitle(intent: Intent, packageName: String, titleResId: Int)

    /**
     * Sets the profile argument to 2 to select the work profile.
     */
    fun setProfileKeyForWork(intent: Intent)
}
