/*
 * Interface reporting the maximum shortcut icon width and height as Ints.
 */
package com.samsung.android.appseparation.common.wrapper

interface IShortcutManager {
    fun getIconMaxWidth(): Int
    fun getIconMaxHeight(): Int
}
