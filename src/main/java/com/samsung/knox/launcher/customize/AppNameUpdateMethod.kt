/*
 * Answers a content-provider call by reading the "app_name" string from the incoming bundle and
 * handing it to AppNameUpdate. call starts the rename on the global coroutine scope and returns
 * immediately, so the caller gets an empty Bundle before the rename has run.
 */
package com.samsung.knox.launcher.customize

import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class AppNameUpdateMethod : ContentProviderCallMethod, KoinComponent {
    private val tag = this::class.java.simpleName

    private val history by inject<History>(qualifier = StringQualifier("launcherHistory"))
    private val appNameUpdate by inject<AppNameUpdate>()
    private val coroutineScope by inject<CoroutineScope>(qualifier = StringQualifier("global"))

    private suspend fun updateAppName(bundle: Bundle) {
        history.d(tag, "updateAppName()")
        // If the bundle has no "app_name" key, getString returns null, and that null is forwarded
        // as the name.
        appNameUpdate.updateAppName(bundle.getString("app_name"))
    }

    override fun call(arg: String, bundle: Bundle): Bundle {
        coroutineScope.launch {
            updateAppName(bundle)
        }
        return Bundle()
    }
}
