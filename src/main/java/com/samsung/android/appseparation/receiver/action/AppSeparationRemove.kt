/*
 * Declares reset steps for an app's name, icon, components and listeners, plus a removal
 * notification and a restriction restart; only resetAppName suspends.
 */
package com.samsung.android.appseparation.receiver.action

interface AppSeparationRemove {

    /**
     * Resets the app name
     */
    suspend fun resetAppName(appName: String)

    fun resetAppIcon()

    fun resetComponentAndListener()

    fun showNotificationSeparationRemoved()

    fun restartAppRestrictions()
}
