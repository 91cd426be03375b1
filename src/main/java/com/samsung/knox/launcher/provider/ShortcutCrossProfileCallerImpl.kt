/*
 * Sends shortcut and launcher requests to a content provider through ContentResolver.call, picking
 * a provider by the user number in the URI authority. Every public method goes through the private
 * call helper, which logs an IllegalArgumentException and returns null instead of throwing.
 * getShortcutList is the only method that targets the profile URI; all the others target the owner
 * URI.
 */
package com.samsung.knox.launcher.provider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.device.ProfileIdHelper

class ShortcutCrossProfileCallerImpl : ShortcutCrossProfileCaller, KoinComponent {
    private val tag = ShortcutCrossProfileCallerImpl::class.java.simpleName
    private val history: History by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = named("launcherHistory"))
    private val context: Context by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val profileIdHelper: ProfileIdHelper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The profile ID is read once, on first use, and stays fixed for the lifetime of this
     * instance.
     */
    private val profileId by lazy {
        profileIdHelper.getProfileId()
    }

    // Provider of the owner user (user 0)
    private val ownerUri: Uri by lazy {
        Uri.parse("content://0@${context.packageName}.internal.provider")
    }

    private val profileUri by lazy {
        Uri.parse("content://$profileId@${context.packageName}.internal.provider")
    }

    /**
     * Only IllegalArgumentException is caught here, so any other exception still reaches the
     * caller.
     */
    private fun call(uri: Uri, method: String, arg: String?, extras: Bundle?): Bundle? = try {
        context.contentResolver.call(uri, method, arg, extras)
    } catch (e: IllegalArgumentException) {
        history.e(tag, "call() - occur exception[${e.message}]")
        null
    }

    override fun addShortcut(bundle: Bundle) {
        history.i(tag, "addShortcut($bundle)")
        call(ownerUri, "add_shortcut", null, bundle)
    }

    override fun getDefaultLauncher(): String {
        // Stays "" when the call fails, when the provider returns null, or when the bundle lacks
        // EXTRA_PACKAGE_NAME.
        var packageName = ""
        call(ownerUri, "getDefaultLauncher", null, null)?.let { bundle ->
            packageName = bundle.getString("EXTRA_PACKAGE_NAME", "")
            history.i(tag, "getDefaultLauncher() - Default launcher[$packageName]")
        }
        return packageName
    }

    override fun getShortcutList(bundle: Bundle): Bundle {
        history.i(tag, "getShortcutList()")
        // A null result falls back to a Bundle resolved from the Koin container, so callers never
        // receive null.
        return call(profileUri, "GetShortcutList", null, bundle) ?: getKoin().get()
    }

    override fun removeShortcut(bundle: Bundle) {
        history.i(tag, "removeShortcut($bundle)")
        call(ownerUri, "remove_shortcut", null, bundle)
    }

    override fun updateShortcutView(bundle: Bundle) {
        history.i(tag, "updateShortcutView($bundle)")
        call(ownerUri, "update_shortcut_view", null, bundle)
    }

    override fun updateShortcuts() {
        history.i(tag, "updateShortcuts()")
        // No extras are sent, and any result bundle is ignored.
        call(ownerUri, "update_shortcut", null, null)
    }
}
