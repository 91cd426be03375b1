/*
 * Declares a single flag that reports whether desktop mode is active.
 */
package com.samsung.knox.common.wrapper.android

interface DesktopModeWrapper {
    val isDesktopMode: Boolean
}
