/*
 * Builds a one-element InputFilter array whose filter Koin resolves with maxSize as its parameter,
 * so the filter's real type comes from the Koin module definitions.
 */
package com.samsung.knox.launcher.common.view

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import android.text.InputFilter

import org.koin.core.parameter.parametersOf

class EditTextHelperImpl: EditTextHelper, KoinComponent {
    private fun createInputFilter(maxSize: Int): InputFilter {
        return get { parametersOf(maxSize) }
    }

    override fun createEditTextMaxLengthFilter(maxSize: Int): Array<InputFilter> {
        return listOf(createInputFilter(maxSize)).toTypedArray()
    }
}
