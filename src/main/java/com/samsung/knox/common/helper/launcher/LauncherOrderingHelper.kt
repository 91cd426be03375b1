/*
 * Declares how to read the launcher ordering and switch between custom and alphabetical modes.
 */
package com.samsung.knox.common.helper.launcher

interface LauncherOrderingHelper {
    fun getOrdering(): String
    fun changeToCustomOrdering()
    fun changeToAlphabeticalOrdering()
    fun isCustomOrdering(): Boolean
}
