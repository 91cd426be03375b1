/*
 * Returns a one-element filter array whose InputFilter is resolved from Koin with maxSize as its
 * parameter. The filter's concrete type comes from the Koin module definition.
 */
package com.samsung.knox.launcher.util

import android.text.InputFilter

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

import org.koin.core.parameter.parametersOf

class EditTextUtilImpl : EditTextUtil, KoinComponent {

    private fun createInputFilter(maxSize: Int): InputFilter {
        // A new filter is requested on every call, and maxSize is passed through parametersOf
        // unchanged.
        val inputFilter = getKoin().get<InputFilter> {
            parametersOf(maxSize)
        }
        return inputFilter
    }

    override fun createEditTextMaxLengthFilter(maxSize: Int): Array<InputFilter> {
        return arrayOf(createInputFilter(maxSize))
    }

    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}
