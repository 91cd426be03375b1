package com.samsung.knox.launcher.quickmenu.interfaces

interface OnStateChangeListener {
    fun onShow()
    fun onDismiss()

    /**
     * Defaults to false so implementers need only handle show and dismiss.
     */
    fun onSelection() = false
}
