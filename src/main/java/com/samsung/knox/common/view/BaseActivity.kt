/*
 * Koin-scoped base activity that shows or hides the status bar by orientation and screen height.
 * The check runs at creation and after every configuration change that reaches
 * onConfigurationChanged.
 */
package com.samsung.knox.common.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowInsetsController
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.common.wrapper.android.isOrientationLandscape
import org.koin.androidx.scope.ScopeActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseActivity : ScopeActivity(), KoinComponent {
    
    // The status bar is hidden in landscape when the screen height is at most 580dp.
    private fun needHideStatusBar(): Boolean {
        val configurationWrapper = get<ConfigurationWrapper>()
        return configurationWrapper.isOrientationLandscape() && configurationWrapper.screenHeightDp <= 580
    }

    private fun updateStatusBar() {
        // The safe call skips the update when the decor view has no insets controller.
        window.decorView.windowInsetsController?.also {
            // When hidden, a swipe reveals the bars only briefly. When shown, the swipe behavior
            // is the standard one.
            it.systemBarsBehavior = if (needHideStatusBar()) {
                it.hide(WindowInsets.Type.statusBars())
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                it.show(WindowInsets.Type.statusBars())
                WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation or a resize can change both orientation and screenHeightDp, so the check runs
        // again here.
        updateStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateStatusBar()
    }
}
