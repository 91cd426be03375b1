/*
 * Gives PreferenceBase the SharedPreferences it works on, resolved from Koin's "private"
 * definition with "PostProvisioningPreference" as parameter.
 */
package com.samsung.android.appseparation.provisioning.preference

import android.content.SharedPreferences
import com.samsung.knox.common.preference.PreferenceBase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

/**
 * Records whether post provisioning finished ("post_provisioning_done"); reads false until set.
 */
internal class PostProvisioningPreferencesImpl : PreferenceBase(), KoinComponent {
    /**
     * Lazy: the Koin lookup runs on the first getSharedPreferences call, not when the object is
     * constructed.
     */
    private val preference: SharedPreferences by inject(StringQualifier("private")) {
        parametersOf("PostProvisioningPreference")
    }

    override fun getSharedPreferences(): SharedPreferences = preference
}
