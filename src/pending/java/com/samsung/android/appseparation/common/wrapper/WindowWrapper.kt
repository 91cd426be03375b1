/*
 * Adapts a Window to IWindow by passing navigation-bar settings, decor fitting and flag clearing
 * straight through to it, and showing or hiding the status bar through its insets controller.
 */
package com.samsung.android.appseparation.common.wrapper

import android.view.Window
import android.view.WindowInsets

class WindowWrapper(private val window : Window) : IWindow {

    override var isNavigationBarContrastEnforced: Boolean
        get() = window.isNavigationBarContrastEnforced
        set(value) { window.isNavigationBarContrastEnforced = value }

    override var navigationBarColor: Int
        get() = window.navigationBarColor
        set(value) { window.navigationBarColor = value }

    override fun setDecorFitsSystemWindows(decorFitsSystemWindows: Boolean) = window.setDecorFitsSystemWindows(decorFitsSystemWindows)

    override fun clearFlags(flags: Int) = window.clearFlags(flags)

    /**
     * insetsController can be null; in that case showing or hiding the status bar does nothing.
     */
    override fun showStatusBar() { window.insetsController?.show(WindowInsets.Type.statusBars()) }

    override fun hideStatusBar() { window.insetsController?.hide(WindowInsets.Type.statusBars()) }
}
