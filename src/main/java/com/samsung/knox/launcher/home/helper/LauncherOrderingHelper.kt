/*
 * Reads the current ordering and switches it between alphabetical and custom modes.
 */
package com.samsung.knox.launcher.home.helper

interface LauncherOrderingHelper {
    fun getOrdering(): String
    fun changeToAlphabeticalOrdering()
    fun changeToCustomOrdering()
    fun isCustomOrdering(): Boolean
}
