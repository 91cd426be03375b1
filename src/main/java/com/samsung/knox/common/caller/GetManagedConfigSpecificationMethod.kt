/*
 * Content provider call handler that returns the stored managed-configuration policy as text. It
 * reads a Base64 string from the AppSepRestriction preference and decodes it to bytes, then to a
 * string. It puts that string into a Bundle resolved from Koin under
 * EXTRA_JSON_MANAGED_CONFIGURATIONS; arg and the incoming bundle are ignored.
 */
package com.samsung.knox.common.caller

import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier
import java.util.Base64

class GetManagedConfigSpecificationMethod : ContentProviderCallMethod, KoinComponent {
    private val tag = GetManagedConfigSpecificationMethod::class.java.simpleName
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<History>(StringQualifier("managedConfigHistory"))
    }
    private val managedConfigurationsPref: Preference by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Preference>(StringQualifier("AppSepRestriction"))
    }

    override fun call(arg: String, bundle: Bundle): Bundle {
        history.d(tag, "call()")

        val encoded = managedConfigurationsPref.getString("AppSeparationPolicySet", "")
        // The basic decoder throws IllegalArgumentException on malformed input, which propagates
        // out of call; an empty stored value decodes to an empty string.
        val decodedBytes = Base64.getDecoder().decode(encoded)
        val decodedString = String(decodedBytes)

        val result = get<Bundle>()
        result.putString(EXTRA_JSON_MANAGED_CONFIGURATIONS, decodedString)
        return result
    }

    companion object {
        private const val EXTRA_JSON_MANAGED_CONFIGURATIONS = "EXTRA_JSON_MANAGED_CONFIGURATIONS"
    }
}
