/*
 * Reads managed-configuration data from a content provider inside the app's own package, picking
 * the user's provider instance by the id placed before '@' in the URI. User 0 answers the
 * owner-wide configuration JSON, and the current profile id answers the default-app show and hide
 * lists. Every query goes through call(), which logs an IllegalArgumentException from the resolver
 * and returns null instead. Each getter then falls back: an empty string for the JSON, and the
 * resource-array sets for the lists when the bundle or its key is missing.
 */
package com.samsung.knox.common.provider

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.samsung.knox.common.R
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.device.ProfileIdHelper

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

class ManagedConfigCallerImpl : ManagedConfigCaller, KoinComponent {
    private val tag = "ManagedConfigCallerImpl"
    /**
     * Koin resolves this through the "applicationHistory" qualifier, so a plain History binding
     * would not match.
     */
    private val history: History by inject(named("applicationHistory"))
    private val context: Context by inject()
    private val profileIdHelper: ProfileIdHelper by inject()
    /**
     * Read once on first use and cached, so the profile id stays fixed for the lifetime of this
     * object.
     */
    private val profileId by lazy { profileIdHelper.getProfileId() }
    /**
     * The "0@" prefix sends owner queries to user 0's provider, whatever profile this code runs
     * in.
     */
    private val ownerUri: Uri by lazy { Uri.parse("content://0@${context.packageName}.internal.managed.configuration.provider") }
    private val profileUri by lazy { Uri.parse("content://$profileId@${context.packageName}.internal.managed.configuration.provider") }
    private val defaultShowPackageList by lazy { get<Context>().resources.getStringArray(R.array.default_show_apps).toSet() }
    private val defaultHidePackageList by lazy { get<Context>().resources.getStringArray(R.array.default_hide_apps).toSet() }

    override fun getKoin(): Koin = GlobalContext.get()

    private fun call(uri: Uri, method: String, arg: String?, bundle: Bundle?): Bundle? {
        // Stays null when the provider rejects the call
        var callResult: Bundle? = null
        try {
            // Only IllegalArgumentException is caught here, so other exceptions, such as
            // SecurityException, reach the caller.
            callResult = context.contentResolver.call(uri, method, arg, bundle)
        } catch (e: IllegalArgumentException) {
            history.e(tag, "call() - occur exception[${e.message}]")
        }
        return callResult
    }

    /**
     * Gives "" both when the call fails and when the bundle has no JSON key.
     */
    override fun getManagedConfigurationsOnOwner(): String =
        call(ownerUri, "getManagedConfigSpecificationMethod", null, null)?.getString("EXTRA_JSON_MANAGED_CONFIGURATIONS", "") ?: ""

    override fun getShowDefaultAppsInstallation(): Set<String> =
        call(profileUri, "getManagedConfigPolicy", "getShowDefaultAppsInstallation", null)?.let {
            val result = it.getString("EXTRA_SHOW_DEFAULT_APPS_INSTALLATION")
            // Splits only on a comma plus space: "a, b" gives {"a", "b"}, while "a,b" stays the
            // single entry "a,b".
            if (result == null) defaultShowPackageList else result.split(", ").toSet()
        } ?: defaultShowPackageList

    override fun getHideDefaultAppsInstallation(): Set<String> =
        call(profileUri, "getManagedConfigPolicy", "getHideDefaultAppsInstallation", null)?.let {
            val result = it.getString("EXTRA_HIDE_DEFAULT_APPS_INSTALLATION")
            // Same parsing as the show list, falling back to the hide-apps resource array.
            if (result == null) defaultHidePackageList else result.split(", ").toSet()
        } ?: defaultHidePackageList
}
