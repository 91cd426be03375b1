/*
 * Contract for opening a package's app details screen as a user.
 */
package com.samsung.knox.launcher.quickmenu.helper

interface AppDetailsActivityHelper {
    fun startActivityAsUser(packageName: String)
}
