/*
 * Supplies PreferenceBase with the SharedPreferences it reads and writes, obtained from Koin under
 * the "private" qualifier with "ManageProvisioningPreferences" as parameter.
 */
package com.samsung.android.appseparation.provisioning.preference

import android.content.SharedPreferences
import com.samsung.knox.common.preference.PreferenceBase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

/**
 * Holds the provisioned profile's user id ("profile_user_id") and the restart flag.
 */
internal class ManageProvisioningPreferencesImpl : PreferenceBase(), KoinComponent {
    /**
     * by inject resolves only on first access, so no Koin lookup happens when the object is built.
     */
    private val preference: SharedPreferences by inject(StringQualifier("private")) {
        parametersOf("ManageProvisioningPreferences")
    }

    override fun getSharedPreferences(): SharedPreferences = preference
}
