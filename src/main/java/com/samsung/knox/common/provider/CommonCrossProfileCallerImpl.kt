/*
 * Forwards requests to a content provider in another user through ContentResolver.call. The target
 * user is chosen by putting the user id before the package-based authority in the URI. Both public
 * methods go through the private call helper, which turns an IllegalArgumentException into a null
 * result and logs it to the injected history. completeProvisioning falls back to a Koin-provided
 * Bundle on a null reply, and setComponentEnabledSetting discards the reply.
 */
package com.samsung.knox.common.provider

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class CommonCrossProfileCallerImpl : CommonCrossProfileCaller, KoinComponent {

    private val tag = this::class.java.simpleName

    private val history: History by inject(StringQualifier("applicationHistory"))

    private val context: Context by inject()

    /**
     * Returns null instead of throwing when the resolver rejects the call with
     * IllegalArgumentException; any other exception still propagates to the caller.
     */
    private fun call(uri: Uri, method: String, arg: String?, extras: Bundle?): Bundle? {
        var result: Bundle?
        try {
            result = context.contentResolver.call(uri, method, arg, extras)
        } catch (e: IllegalArgumentException) {
            result = null
            history.e(tag, "call() - occur exception[" + e.message + "]")
        }
        return result
    }

    override fun completeProvisioning(userId: Int): Bundle {
        history.d(tag, "completeProvisioning() userId : $userId")
        val uri = Uri.parse("content://" + userId + "@" + context.packageName + ".internal.provider")

        val bundleMethod = "completeProvisioning"
        val bundleToPut: Bundle? = null
        // When the call fails or the provider returns null, a Bundle from Koin is returned
        // instead, so callers never receive null.
        return call(uri, bundleMethod, null, bundleToPut) ?: get()
    }

    override fun setComponentEnabledSetting(
        packageName: String,
        className: String,
        newState: Int,
        userId: Int
    ) {
        history.d(
            tag, "setComponentEnabledSettings()  pkg : $packageName" +
                    " className : $className newState : $newState  userId : $userId"
        )
        val uri = Uri.parse("content://" + userId + "@" + context.packageName + ".internal.provider")

        val bundleMethod = "setComponentEnabledSettingMethod"
        // The Bundle comes from Koin and carries the package, class and new state under fixed
        // string keys.
        val bundleToPut: Bundle = get()
        bundleToPut.putString("ComponentEnabledSettingPackageName", packageName)
        bundleToPut.putString("ComponentEnabledSettingClassName", className)
        bundleToPut.putInt("ComponentEnabledSettingNewState", newState)

        call(uri, bundleMethod, null, bundleToPut)
    }
}
