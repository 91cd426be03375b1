/*
 * Answers a content-provider call by reading a Base64-encoded policy string from the
 * AppSepRestriction preference, decoding it to UTF-8 text, and returning that text as JSON in a
 * new Bundle. The incoming arg and bundle are not read.
 */
package com.samsung.knox.common.caller

import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import java.util.Base64
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class GetManagedConfigurationsMethod : ContentProviderCallMethod, KoinComponent {

    companion object

    private val tag = GetManagedConfigurationsMethod::class.java.simpleName

    private val history: History by inject(named("managedConfigHistory"))

    private val managedConfigurationsPref: Preference by inject(named("AppSepRestriction"))

    override fun call(arg: String, bundle: Bundle): Bundle {
        history.d(tag, "call()")
        val policyControlPolicyKey = managedConfigurationsPref.getString("AppSeparationPolicySet", "")
        // java.util.Base64 throws IllegalArgumentException if the stored value is not valid
        // Base64, so a malformed preference makes the whole call fail.
        val decodedBytes = Base64.getDecoder().decode(policyControlPolicyKey)
        val json = decodedBytes.toString(Charsets.UTF_8)

        val resultBundle = getKoin().get<Bundle>().apply {
            putString("EXTRA_JSON_MANAGED_CONFIGURATIONS", json)
        }
        return resultBundle
    }
}
