/*
 * Declares operations on a lock pattern view passed as a plain View, so the interface names no
 * internal platform type. setDisplayMode takes the display mode as a name string.
 */
package com.samsung.knox.common.wrapper.android

import android.view.View

interface LockPatternViewWrapper {
    fun clearPattern(view: View)

    fun disableInput(view: View)

    fun enableInput(view: View)

    fun setDisplayMode(view: View, pattern: String)

    fun setFadePattern(view: View, setFade: Boolean)

    fun setOnPatternListener(view: View, listener: LockPatternViewWrapperListener)

    fun setPatternColor(
        view: View, regularColor: Int, successColor: Int,
        errorColor: Int
    )
}
