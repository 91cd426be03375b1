package com.samsung.android.appseparation.launcher.util

import android.text.InputFilter

/**
 * Builds input filters that cap edit text length.
 */
interface EditTextUtil {
    fun createEditTextMaxLengthFilter(maxSize: Int): Array<InputFilter>
}
