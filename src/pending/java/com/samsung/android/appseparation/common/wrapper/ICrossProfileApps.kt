/*
 * Declares setting, clearing and checking the app-op that lets packages interact across profiles.
 */
package com.samsung.android.appseparation.common.wrapper

interface ICrossProfileApps {

    fun setInteractAcrossProfilesAppOp(packageName: String, newMode: Int)

    fun clearInteractAcrossProfilesAppOps()

    fun canConfigureInteractAcrossProfiles(packageName: String): Boolean

}
