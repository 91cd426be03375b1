/*
 * Wraps an AppNameInputFilter, built from the given context and maxSize, in the single-element
 * array form that EditText filter setters take.
 */
package com.samsung.android.appseparation.common.util

import android.content.Context
import android.text.InputFilter

class EditTextUtil {

    fun getEditTextMaxLengthFilter(context: Context, maxSize: Int): Array<InputFilter> {
        return arrayOf(createInputFilter(context, maxSize))
    }

    private fun createInputFilter(context: Context, maxSize: Int): InputFilter {
        return AppNameInputFilter(context, maxSize)
    }
}
