/*
 * Contract for checking whether the installed app version changed and acting on it.
 */
package com.samsung.android.appseparation.receiver.action

interface VersionUpdateChecker {
    fun checkVersionUpdate()
}
