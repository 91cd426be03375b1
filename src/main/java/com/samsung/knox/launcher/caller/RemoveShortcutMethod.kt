/*
 * Forwards a shortcut-removal request to a launcher settings content provider by invoking its
 * remove_shortcut method with the caller's bundle. Failures are logged to the launcher history and
 * swallowed. An empty Bundle is returned either way.
 */
package com.samsung.knox.launcher.caller

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

internal class RemoveShortcutMethod : ContentProviderCallMethod, KoinComponent {
    private val tag = "RemoveShortcutMethod"
    private val history by inject<History>(StringQualifier("launcherHistory"))
    /**
     * Parsed once, on first use.
     */
    private val launcherSettingUri: Uri by lazy { Uri.parse("content://0@com.sec.android.app.launcher.settings/settings") }
    /**
     * The Context is fetched from Koin only when the resolver is first needed.
     */
    private val contentResolver: ContentResolver by lazy { get<Context>().contentResolver }

    override fun call(arg: String, bundle: Bundle): Bundle {
        try {
            // The provider's reply is discarded and no arg string is sent, so this method's own
            // arg goes unused.
            contentResolver.call(launcherSettingUri, "remove_shortcut", null, bundle)
            // Logged only when the provider call returned without throwing.
            history.i(tag, "call() - REMOVE_SHORTCUT_METHOD_NAME")
        } catch (e: Exception) {
            history.t(e)
            history.e(tag, "call() - exception[${e.message}]")
        }
        return Bundle()
    }
}
