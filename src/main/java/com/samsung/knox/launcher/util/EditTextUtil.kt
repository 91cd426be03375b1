/*
 * Builds InputFilter arrays that cap an edit field's text length.
 */
package com.samsung.knox.launcher.util

import android.text.InputFilter

interface EditTextUtil {

    fun createEditTextMaxLengthFilter(maxSize: Int): Array<InputFilter>
}
