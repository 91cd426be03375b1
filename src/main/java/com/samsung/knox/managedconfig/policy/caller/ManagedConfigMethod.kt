/*
 * Answers content provider calls that ask which default apps to show or hide during installation.
 * call looks up the requested name in functionMap and runs the matching function. Both functions
 * read the same Base64-encoded JSON stored under the ShowDefaultAppsPolicy key and parse it with
 * GsonHelper. They fall back to built-in package lists when the policy is missing or has no
 * packages, and put the chosen list into the Bundle as one joined string.
 */
package com.samsung.knox.managedconfig.policy.caller

import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import com.samsung.knox.managedconfig.policy.model.PolicySet
import com.samsung.knox.managedconfig.policy.model.ShowDefaultAppsPolicy
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import java.util.Base64
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ManagedConfigMethod : ContentProviderCallMethod, KoinComponent {

    private val tag = "ManagedConfigMethod"

    private val history: History by inject(named("managedConfigHistory"))
    private val gsonHelper: GsonHelper by inject()
    /**
     * Keys are the exact arg strings that call accepts; any other arg gets a Bundle with nothing
     * put into it.
     */
    private val functionMap = mapOf(
        "getShowDefaultAppsInstallation" to ::getShowDefaultAppsInstallation,
        "getHideDefaultAppsInstallation" to ::getHideDefaultAppsInstallation,
    )

    /**
     * getShowDefaultAppsInstallation uses this list when the stored policy is absent or both of
     * its lists are empty.
     */
    val defaultShowPackageList: List<String> by lazy { createDefaultShowPackageList() }
    private fun createDefaultShowPackageList(): List<String> {
        return listOf<String>(
            "com.android.chrome",
            "com.microsoft.office.officehubrow",
            "com.samsung.android.calendar",
            "com.sec.android.app.camera",
            "com.samsung.android.app.contacts",
            "com.sec.android.gallery3d",
            "com.sec.android.app.myfiles",
            "com.samsung.android.video",
        )
    }
    val defaultHidePackageList: List<String> by lazy { createDefaultHidePackageList() }
    private fun createDefaultHidePackageList(): List<String> {
        return listOf<String>(
            "com.google.android.apps.maps"
        )
    }

    /**
     * Returns the decoded JSON text for policyName; a stored value that is not valid Base64 makes
     * the decoder throw IllegalArgumentException.
     */
    private fun getJsonFromPreference(policyName : String): String {
        val preference : Preference = get(named("AppSepRestriction"))
        val post = preference.getString(key = policyName, defaultValue = "")
        val decoder = Base64.getDecoder()
        val decodedByteArray = decoder.decode(post)
        // Decodes the bytes as UTF-8, the Kotlin default.
        return String(decodedByteArray)
    }

    private fun getShowDefaultAppsInstallation(): Bundle {
        val bundle = get<Bundle>()
        val jsonFromPreference = getJsonFromPreference("ShowDefaultAppsPolicy")
        val policy = gsonHelper.fromJson(jsonFromPreference)
        var showList : List<String>
        // Enabled means either list is non-empty. So a policy with only hide packages still
        // replaces the default show list with its own show list, which may be empty.
        if (policy.isPolicyEnabled()) {
            showList = (policy as ShowDefaultAppsPolicy).showPackages
        }
        else {
            showList = defaultShowPackageList
        }
        // joinToString separates items with ", ", so the list [a, b] becomes "a, b".
        bundle.putString("EXTRA_SHOW_DEFAULT_APPS_INSTALLATION", showList.joinToString())
        history.i(tag, "getShowDefaultAppsInstallation() returns $showList")
        return bundle
    }

    private fun getHideDefaultAppsInstallation(): Bundle {
        val bundle = get<Bundle>()
        // Reads the same ShowDefaultAppsPolicy entry as the show query; only the list taken from
        // it differs.
        val jsonFromPreference = getJsonFromPreference("ShowDefaultAppsPolicy")
        val policy = gsonHelper.fromJson(jsonFromPreference)
        var hideList : List<String>
        if (policy.isPolicyEnabled()) {
            hideList = (policy as ShowDefaultAppsPolicy).hidePackages
        }
        else {
            hideList = defaultHidePackageList
        }
        bundle.putString("EXTRA_HIDE_DEFAULT_APPS_INSTALLATION", hideList.joinToString())
        history.i(tag, "getHideDefaultAppsInstallation() returns $hideList")
        return bundle
    }

    /**
     * A null policy, or one whose show and hide lists are both null or empty, counts as disabled;
     * any non-null receiver is cast to ShowDefaultAppsPolicy.
     */
    private fun PolicySet?.isPolicyEnabled() : Boolean {

        if (this == null) {
            return false
        }
        else {
            val isEnabled : Boolean
            val showDefaultAppsPolicy = (this as ShowDefaultAppsPolicy)
            if (showDefaultAppsPolicy.showPackages.isNullOrEmpty() && showDefaultAppsPolicy.hidePackages.isNullOrEmpty()) {
                isEnabled = false
            }
            else {
                isEnabled = true
            }
            return isEnabled
        }
    }

    override fun call(arg: String, bundle: Bundle): Bundle {

        history.d(tag, "call() - arg[$arg]")

        val function = functionMap[arg] ?: run {
            return get<Bundle>()
        }
        return function()
    }
}
