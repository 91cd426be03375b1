/*
 * Callback contract with a completion signal and a Boolean-returning selection query.
 */
package com.samsung.knox.launcher.quickmenu.interfaces

interface OnCompleteListener {
    fun onComplete()
    fun onSelection(): Boolean
}
