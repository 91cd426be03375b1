/*
 * Declares the two click callbacks a quick-option view model handles: a menu item pressed for an
 * app, and a shortcut Intent.
 */
package com.samsung.android.appseparation.viewmodel.launcher

import android.content.Intent
import android.view.View
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickMenu

interface QuickViewModelInterface {
    fun onClick(view: View, quickMenu: QuickMenu, app: App)
    fun onClickShortcut(intent: Intent)
}
