/*
 * Reads UiModeManager.nightMode from a Koin-provided manager; only MODE_NIGHT_YES counts, so
 * MODE_NIGHT_AUTO reports false even while the screen is dark.
 */
package com.samsung.knox.common.wrapper.android

import android.app.UiModeManager
import org.koin.core.component.KoinComponent

public class UiModeManagerWrapperImpl : UiModeManagerWrapper, KoinComponent {

    private val uiModeManager: UiModeManager by lazy {
        getKoin().get<UiModeManager>()
    }

    override val isNightMode: Boolean
        get() {
            return uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        }
}
