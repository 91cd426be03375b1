package com.samsung.knox.launcher.util

/**
 * Current window size in pixels, for layout decisions.
 */
interface WindowManagerHelper {
    val windowWidth: Int
    val windowHeight: Int
}
