/*
 * Declares a suspending update of the application name, which may be null.
 */
package com.samsung.knox.launcher.customize

interface AppNameUpdate {
    suspend fun updateAppName(name: String?)
}
