/*
 * Reports whether the device's UI mode is fixed to night.
 */
package com.samsung.knox.common.wrapper.android

public interface UiModeManagerWrapper {
    public val isNightMode: Boolean
}
