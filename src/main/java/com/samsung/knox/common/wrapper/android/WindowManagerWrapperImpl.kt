/*
 * Forwards both metrics getters to a WindowManager resolved lazily from Koin; each read queries
 * the manager afresh, so values track window changes and are not cached here.
 */
package com.samsung.knox.common.wrapper.android

import android.view.WindowManager
import android.view.WindowMetrics
import org.koin.core.component.KoinComponent

public class WindowManagerWrapperImpl : WindowManagerWrapper, KoinComponent {

    private val windowManager: WindowManager by lazy {
        getKoin().get<WindowManager>()
    }

    override val currentWindowMetrics: WindowMetrics
        get() {
            return windowManager.currentWindowMetrics
        }

    override val maximumWindowMetrics: WindowMetrics
        get() {
            return windowManager.maximumWindowMetrics
        }
}
