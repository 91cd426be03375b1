/*
 * Handles a content-provider call that changes the app icon. call takes the byte array stored
 * under app_icon in the incoming bundle and passes it to the injected AppIconUpdate on the global
 * coroutine scope. It does not wait for that work, so the caller gets back an empty bundle before
 * the icon changes and learns nothing of the outcome.
 */
package com.samsung.knox.launcher.customize

import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.qualifier

class AppIconUpdateMethod :
    ContentProviderCallMethod,
    KoinComponent {
    private val tag: String = AppIconUpdateMethod::class.java.simpleName
    private val history: History by inject(qualifier = qualifier("launcherHistory"))
    private val appIconUpdate: AppIconUpdate by inject()
    private val coroutineScope: CoroutineScope by inject(qualifier("global"))

    /**
     * Returns null when the key is missing or holds another type, and that null is forwarded as it
     * is.
     */
    private fun getBitmapData(bundle: Bundle): ByteArray? =
        bundle.getByteArray("app_icon")

    private suspend fun updateIcon(bundle: Bundle) {
        history.d(tag, "updateIcon()")
        appIconUpdate.updateIcon(getBitmapData(bundle))
    }

    /**
     * arg is ignored; only the bundle is read.
     */
    override fun call(arg: String, bundle: Bundle): Bundle {
        coroutineScope.launch {
            updateIcon(bundle)
        }
        return Bundle()
    }
}
