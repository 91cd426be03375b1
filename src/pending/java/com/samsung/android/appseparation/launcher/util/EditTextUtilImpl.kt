/*
 * Builds the input-filter array by asking Koin for an InputFilter, with maxSize passed as a
 * definition parameter. That filter is then wrapped in a one-element array. What the filter
 * actually enforces depends entirely on the Koin definition that receives the parameter.
 */
package com.samsung.android.appseparation.launcher.util

import android.text.InputFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class EditTextUtilImpl : EditTextUtil, KoinComponent {
    private fun createInputFilter(maxSize: Int): InputFilter = get { parametersOf(maxSize) }
    override fun createEditTextMaxLengthFilter(maxSize: Int): Array<InputFilter> =
        listOf(createInputFilter(maxSize)).toTypedArray()
}
