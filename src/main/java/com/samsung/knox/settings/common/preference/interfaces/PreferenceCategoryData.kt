package com.samsung.knox.settings.common.preference.interfaces

/**
 * Only childPreferences must be supplied; the key defaults to empty and children start collapsed.
 */
interface PreferenceCategoryData {
    /**
     * Description : By default, the key is empty.
     */
    val key: String
        get() = ""

    val isExpandChildren: Boolean
        get() = false

    val childPreferences: List<PreferenceConnector>
}
