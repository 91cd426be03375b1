/*
 * Exposes the current and maximum window metrics of a WindowManager.
 */
package com.samsung.knox.common.wrapper.android

import android.view.WindowMetrics

public interface WindowManagerWrapper {
    public val currentWindowMetrics: WindowMetrics
    public val maximumWindowMetrics: WindowMetrics
}
