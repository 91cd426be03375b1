/*
 * Declares a single accessor that supplies a folder icon background color as an Int.
 */
package com.samsung.android.appseparation.launcher.util

interface FolderIconBackgroundColor {
    fun getBackgroundColor(): Int
}
