/*
 * Gives PreferenceBase its SharedPreferences, taken from Koin's "private" definition with
 * "AppSepRestriction" as the parameter.
 */
package com.samsung.android.appseparation.preference

import android.content.SharedPreferences
import com.samsung.knox.common.preference.PreferenceBase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

internal class ManagedConfigPreferenceImpl : PreferenceBase(), KoinComponent {
    /**
     * Resolved lazily on first access, so the Koin module must be loaded before
     * getSharedPreferences is first called.
     */
    private val preference: SharedPreferences by inject(StringQualifier("private")) {
        parametersOf("AppSepRestriction")
    }

    override fun getSharedPreferences(): SharedPreferences = preference
}
