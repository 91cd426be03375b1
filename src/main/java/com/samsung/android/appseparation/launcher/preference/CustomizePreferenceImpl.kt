/*
 * Backs PreferenceBase with the SharedPreferences from Koin's "private" definition, given the
 * parameter "customizePref". It is resolved lazily the first time getSharedPreferences is called.
 */
package com.samsung.android.appseparation.launcher.preference

import android.content.SharedPreferences
import com.samsung.knox.common.preference.PreferenceBase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

internal class CustomizePreferenceImpl : PreferenceBase(), KoinComponent {

    private val preference: SharedPreferences by inject(named("private")) { parametersOf("customizePref") }

    override fun getSharedPreferences(): SharedPreferences = preference
}
