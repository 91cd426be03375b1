package com.samsung.knox.launcher.quickmenu.model

import com.samsung.knox.launcher.quickmenu.interfaces.OnStateChangeListener

/**
 * No-op listener; selection keeps the interface default of false.
 */
class DummyOnStateChangeListener: OnStateChangeListener {
    override fun onShow() { }
    override fun onDismiss() { }
}
