/*
 * Implements IInputMethodManager by looking up the input method service from the given Context
 * once, at construction, and passing both list queries straight to it.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.Context
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager

class InputMethodManagerWrapper(context: Context) : IInputMethodManager {
    /**
     * The cast throws if the lookup yields null or another type, so a missing service fails at
     * construction instead of at a later call.
     */
    private var inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    override fun enabledInputMethodList(): List<InputMethodInfo> {
        return inputMethodManager.enabledInputMethodList
    }

    override fun inputMethodList(): List<InputMethodInfo> {
        return inputMethodManager.inputMethodList
    }
}
