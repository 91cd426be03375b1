/*
 * Interface over window appearance: decor fitting, navigation bar color and contrast enforcement,
 * status bar visibility, and clearing window flags.
 */
package com.samsung.android.appseparation.common.wrapper

interface IWindow {
    fun setDecorFitsSystemWindows(decorFitsSystemWindows: Boolean)

    fun getNavigationBarColor(): Int

    fun setNavigationBarColor(color: Int)

    fun setNavigationBarContrastEnforced(enforced: Boolean)

    fun isNavigationBarContrastEnforced(): Boolean

    fun hideStatusBar()

    fun showStatusBar()

    fun clearFlags(flags: Int)
}
