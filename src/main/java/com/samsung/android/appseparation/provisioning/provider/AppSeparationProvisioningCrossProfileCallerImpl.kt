/*
 * Sends a bind-notification-listener request into another profile through a content provider call.
 * The target URI combines a profile id from ProfileIdHelper with this app's package name, so the
 * call reaches this app's internal provider in that profile. All dependencies are fetched lazily
 * from the global Koin context, so nothing is resolved before the first request. An
 * IllegalArgumentException from the provider call is logged to history and swallowed.
 */
package com.samsung.android.appseparation.provisioning.provider

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.device.ProfileIdHelper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

internal class AppSeparationProvisioningCrossProfileCallerImpl : KoinComponent,
    AppSeparationProvisioningCrossProfileCaller {
    private val tag = AppSeparationProvisioningCrossProfileCallerImpl::class.java.simpleName
    private val historyQualifier = named("applicationHistory")

    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<History>(historyQualifier)
    }

    private val context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Context>()
    }

    private val profileIdHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ProfileIdHelper>()
    }

    /**
     * Uses the default synchronized lazy, so the profile id is read once and reused for every
     * later request from this object.
     */
    private val profileId by lazy {
        profileIdHelper.getProfileId()
    }

    // Cross-profile URI of the internal provider running in the target profile
    private val profileUri by lazy {
        Uri.parse("content://${profileId}@${context.packageName}.internal.provider")
    }

    override fun bindNotificationListener() {
        history.d(tag, "bindNotificationListener()")
        // No argument or extras are sent, and the returned bundle is ignored.
        call(profileUri, "BindNotificationListenerService", null, null)
    }

    private fun call(uri: Uri, method: String, arg: String?, bundle: Bundle?): Bundle? {
        try {
            return context.contentResolver.call(uri, method, arg, bundle)
        } catch (e: IllegalArgumentException) {
            // The exception is swallowed, so a rejected call returns null to the caller instead of
            // crashing.
            history.d(tag, "call() - occur exception[${e.message}]")
        }
        return null
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

}
