/*
 * Contract for telling whether a key event is the search shortcut.
 */
package com.samsung.knox.launcher.util

import android.view.KeyEvent

interface KeyEventHelper {
    fun isSearchKeyEvent(event: KeyEvent): Boolean
}
