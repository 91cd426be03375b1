/*
 * Exposes the current window's width and height to callers that need the window size.
 */
package com.samsung.knox.launcher.util

interface WindowManagerHelper {
    fun getWindowWidth(): Int
    fun getWindowHeight(): Int
}
