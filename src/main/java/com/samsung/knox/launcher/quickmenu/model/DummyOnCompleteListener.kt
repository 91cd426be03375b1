package com.samsung.knox.launcher.quickmenu.model

import com.samsung.knox.launcher.quickmenu.interfaces.OnCompleteListener

/**
 * No-op listener that never claims the selection.
 */
class DummyOnCompleteListener: OnCompleteListener {
    override fun onComplete() { }
    override fun onSelection() = false
}
