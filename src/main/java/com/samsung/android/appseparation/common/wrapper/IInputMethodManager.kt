/*
 * Declares two queries that return input method descriptions: the enabled ones and the full list.
 */
package com.samsung.android.appseparation.common.wrapper

import android.view.inputmethod.InputMethodInfo

interface IInputMethodManager {

    fun enabledInputMethodList(): List<InputMethodInfo>

    fun inputMethodList(): List<InputMethodInfo>

}
