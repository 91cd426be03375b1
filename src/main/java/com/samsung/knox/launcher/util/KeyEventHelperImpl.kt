/*
 * Treats a key event as search only when Ctrl is held and the key code is F. Other modifiers are
 * not checked, so Ctrl+Shift+F also matches.
 */
package com.samsung.knox.launcher.util

import android.view.KeyEvent

class KeyEventHelperImpl: KeyEventHelper {
    override fun isSearchKeyEvent(event: KeyEvent): Boolean {
        return when {
            !event.isCtrlPressed -> {
                false
            }
            KeyEvent.KEYCODE_F == event.keyCode -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
