/*
 * Declares a way to get an array of input filters built from a maximum size.
 */
package com.samsung.knox.launcher.common.view

import android.text.InputFilter

interface EditTextHelper {
    
    fun createEditTextMaxLengthFilter(maxSize : Int) : Array<InputFilter>
}
