/*
 * Declares the title operations that the folder view model delegates to.
 */
package com.samsung.android.appseparation.launcher.viewmodel

interface TitleHelper {
    fun isTitleDescriptionVisible() : Boolean
    fun updateName(title : String)
}
