/*
 * Forwards app icon and name updates to this app's internal content provider in the owner user, by
 * calling a named provider method with the given Bundle. Both updates log to the launcher history
 * and share one private call helper. A false result can mean an IllegalArgumentException or a null
 * reply.
 */
package com.samsung.knox.launcher.provider

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class CustomizeCrossProfileCallerImpl : CustomizeCrossProfileCaller, KoinComponent {
    private val tag = this::class.simpleName!!

    private val history: History by inject(StringQualifier("launcherHistory"))

    private val context: Context by inject()

    // Provider of the owner user (user 0)
    private val ownerUri: Uri by lazy {
        // The 0@ prefix in the authority points the call at user 0, whichever profile it is made
        // from.
        Uri.parse("content://0@${context.packageName}.internal.provider")
    }

    override fun updateIcon(bundle: Bundle): Boolean {
        history.d(tag, "updateIcon()")
        return call(ownerUri, "AppIconUpdateMethod", null, bundle) != null
    }

    override fun updateName(bundle: Bundle): Boolean {
        history.d(tag, "updateName()")
        return call(ownerUri, "AppNameUpdateMethod", null, bundle) != null
    }

    /**
     * Only IllegalArgumentException is turned into null here; any other exception from the
     * resolver reaches the caller.
     */
    private fun call(uri: Uri, method: String, arg: String?, extras: Bundle): Bundle? {
        return try {
            context.contentResolver.call(uri, method, arg, extras)
        } catch (e: IllegalArgumentException) {
            history.d(tag, "call() - occur exception[${e.message}]")
            null
        }
    }
}
