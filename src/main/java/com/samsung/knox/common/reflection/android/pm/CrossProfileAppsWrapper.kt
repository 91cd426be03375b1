/*
 * Declares one operation that clears app ops for interacting across profiles.
 */
package com.samsung.knox.common.reflection.android.pm

interface CrossProfileAppsWrapper {
    fun clearInteractAcrossProfilesAppOps()
}
