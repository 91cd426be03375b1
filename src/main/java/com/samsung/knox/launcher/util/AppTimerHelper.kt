/*
 * Declares content observer registration and a per-package label lookup.
 */
package com.samsung.knox.launcher.util

interface AppTimerHelper {
    fun registerContentObserver()
    fun unregisterContentObserver()
    fun getLabel(packageName: String, label: String): String
}
