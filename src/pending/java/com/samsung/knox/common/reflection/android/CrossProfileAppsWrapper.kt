/*
 * Exposes clearing the cross-profile interaction app-ops as one call.
 */
package com.samsung.knox.common.reflection.android

interface CrossProfileAppsWrapper {

    fun clearInteractAcrossProfilesAppOps()
}
