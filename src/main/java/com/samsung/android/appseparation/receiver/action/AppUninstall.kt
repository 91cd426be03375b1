/*
 * Declares one callback that reports how many apps were uninstalled.
 */
package com.samsung.android.appseparation.receiver.action

interface AppUninstall {
    fun showNotificationAppUninstalled(count: Int)
}
