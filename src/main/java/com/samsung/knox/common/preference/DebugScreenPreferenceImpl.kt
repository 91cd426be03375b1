/*
 * Hands PreferenceBase its backing store, so all of the inherited getters and setters read and
 * write this store.
 */
package com.samsung.knox.common.preference

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

class DebugScreenPreferenceImpl : PreferenceBase(), KoinComponent {

    /**
     * Koin resolves the "private" qualified definition with "DebugScreenPreference" as its
     * parameter; the lookup happens lazily on first use.
     */
    private val preference: SharedPreferences by inject(StringQualifier("private")) {
        parametersOf("DebugScreenPreference")
    }

    override fun getSharedPreferences(): SharedPreferences = preference
}
