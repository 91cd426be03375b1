package com.samsung.knox.launcher.home.viewmodel.helper

/**
 * Supplies the extra text for the empty home screen.
 */
interface NoAppsHelper {

    /**
     * Returns the detail information shown when there are no items.
     *
     * Additional information is provided only for Secure Folder. Otherwise, it returns an empty string.
     */
    val noAppsDetailText: String
}
