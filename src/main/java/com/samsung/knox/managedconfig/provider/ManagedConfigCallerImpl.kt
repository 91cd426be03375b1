/*
 * Queries a content provider in this app's package through ContentResolver.call, addressed either
 * as user 0 or as the profile id from ProfileIdHelper. The owner query returns the raw
 * configuration JSON. The two profile queries return the show and hide package sets. If the call
 * fails or the reply lacks the value, those fall back to string arrays from resources. Every query
 * goes through call, which turns an IllegalArgumentException into null, so each public method has
 * a fallback.
 */
package com.samsung.knox.managedconfig.provider

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.samsung.knox.common.R
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.ManagedConfigCaller
import com.samsung.knox.common.util.device.ProfileIdHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class ManagedConfigCallerImpl : ManagedConfigCaller, KoinComponent {
    private val tag: String = this::class.java.simpleName

    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<History>(qualifier = named("applicationHistory"))
    }

    private val context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Context>()
    }

    private val profileIdHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ProfileIdHelper>()
    }

    /**
     * Read once, when profileUri is first built, and reused after that.
     */
    private val profileId by lazy {
        profileIdHelper.getProfileId()
    }

    /**
     * The number before @ in the authority selects the user whose provider is reached; this URI
     * always targets user 0.
     */
    private val ownerUri: Uri by lazy {
        Uri.parse(
            "content://" +
                    "0" +
                    "@${context.packageName}" +
                    ".internal.managed.configuration.provider"
        )
    }

    private val profileUri: Uri by lazy {
        Uri.parse(
            "content://" +
                    "$profileId" +
                    "@${context.packageName}" +
                    ".internal.managed.configuration.provider"
        )
    }

    /**
     * Returned whole when the provider gives no reply or no show-list string.
     */
    private val defaultShowPackageList: Set<String> by lazy {
        get<Context>().resources
            .getStringArray(R.array.default_show_apps)
            .toSet()
    }

    private val defaultHidePackageList: Set<String> by lazy {
        get<Context>().resources
            .getStringArray(R.array.default_hide_apps)
            .toSet()
    }

    /**
     * Only IllegalArgumentException is caught; a null reply from the resolver is also passed on as
     * null.
     */
    private fun call(uri: Uri, method: String, arg: String?, bundle: Bundle?): Bundle? {
        return try {
            context.contentResolver.call(uri, method, arg, bundle)
        } catch (e: IllegalArgumentException) {
            history.e(tag, "call() - occur exception[${e.message}]")
            null
        }
    }

    /**
     * Yields an empty string when the call fails or the reply has no JSON entry.
     */
    override fun getManagedConfigurationsOnOwner(): String {
        return call(
            ownerUri,
            "getManagedConfigSpecificationMethod",
            null,
            null
        )?.getString(
            "EXTRA_JSON_MANAGED_CONFIGURATIONS",
            ""
        ) ?: ""
    }

    override fun getShowDefaultAppsInstallation(): Set<String> {
        val resultValue = call(
            profileUri,
            "getManagedConfigPolicy",
            "getShowDefaultAppsInstallation",
            null
        ) ?: return defaultShowPackageList

        // The reply is one string split on exactly comma plus space, so "a, b" gives {a, b}, and
        // an empty string gives a set holding one empty entry.
        return resultValue.getString("EXTRA_SHOW_DEFAULT_APPS_INSTALLATION")
            ?.split(", ")
            ?.toSet()
            ?: defaultShowPackageList
    }

    override fun getHideDefaultAppsInstallation(): Set<String> {
        val resultValue = call(
            profileUri,
            "getManagedConfigPolicy",
            "getHideDefaultAppsInstallation",
            null
        ) ?: return defaultHidePackageList

        // Parsed the same way as the show list, with the hide-list resource as fallback.
        return resultValue.getString("EXTRA_HIDE_DEFAULT_APPS_INSTALLATION")
            ?.split(", ")
            ?.toSet()
            ?: defaultHidePackageList
    }
}
