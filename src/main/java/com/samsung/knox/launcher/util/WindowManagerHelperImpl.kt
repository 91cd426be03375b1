/*
 * Computes the window size from the current window metrics bounds. It fetches the
 * WindowManagerWrapper from Koin on every call, so each result reflects the window at that moment.
 */
package com.samsung.knox.launcher.util

import com.samsung.knox.common.wrapper.android.WindowManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class WindowManagerHelperImpl : WindowManagerHelper, KoinComponent {

    /**
     * Height is bottom minus top; for example, a top of 0 and a bottom of 2400 give 2400.
     */
    override fun getWindowHeight(): Int = get<WindowManagerWrapper>().currentWindowMetrics.bounds.let { (it.bottom - it.top) }

    override fun getWindowWidth(): Int = get<WindowManagerWrapper>().currentWindowMetrics.bounds.let { (it.right - it.left) }

}
