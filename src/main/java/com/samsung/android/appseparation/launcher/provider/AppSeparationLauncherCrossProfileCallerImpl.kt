/*
 * Forwards icon and name updates to the content provider of user 0 by calling ContentResolver.call
 * with a fixed method name and the caller's Bundle. The history log and Context come lazily from
 * the default Koin context, and the provider Uri is built from the Context's package name on first
 * use. A call that throws IllegalArgumentException is logged and replaced by a Bundle resolved
 * from Koin, so both public methods return a non-null Bundle.
 */
package com.samsung.android.appseparation.launcher.provider

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.StringQualifier

class AppSeparationLauncherCrossProfileCallerImpl : KoinComponent, AppSeparationLauncherCrossProfileCaller {

    // region Constants
    private val tag = AppSeparationLauncherCrossProfileCallerImpl::class.java.simpleName
    // endregion

    // region Variables
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(StringQualifier("launcherHistory"))
    }
    override fun getKoin(): Koin {
        // Returns the Koin of a fresh anonymous KoinComponent, so every lookup in this class goes
        // to the default Koin context.
        return object : KoinComponent {}.getKoin()
    }

    private val context: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    // Provider of the owner user (user 0)
    private val ownerUri: Uri by lazy {
        Uri.parse("content://0@${context.packageName}.internal.provider")
    }
    // endregion

    // region private functions
    private fun call(uri: Uri, method: String, arg: String?, bundle: Bundle): Bundle? {
        return try {
            // Only IllegalArgumentException is caught, for example an unknown authority; other
            // exceptions propagate, and a null reply from the provider is passed through as null.
            context.contentResolver.call(uri, method, arg, bundle)
        } catch (e: IllegalArgumentException) {
            history.e(tag, "call() - occur exception[${e.message}]")
            null
        }
    }
    // endregion

    // region public functions
    override fun updateIcon(bundle: Bundle): Bundle {
        history.d(tag, "updateIcon()")
        // A null from call, whether from a caught exception or a null reply, falls back to a
        // Bundle supplied by Koin.
        return call(ownerUri, "AppIconUpdateMethod", null, bundle) ?: get()
    }

    override fun updateName(bundle: Bundle): Bundle {
        history.d(tag, "updateName()")
        return call(ownerUri, "AppNameUpdateMethod", null, bundle) ?: get()
    }
    // endregion
}
