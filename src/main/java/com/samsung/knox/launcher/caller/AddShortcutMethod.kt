/*
 * Handles a content-provider call asking for a shortcut to be pinned. It hands the caller's bundle
 * to the shortcut helper on an injected coroutine scope and answers at once.
 */
package com.samsung.knox.launcher.caller

import android.os.Bundle
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AddShortcutMethod : ContentProviderCallMethod, KoinComponent {

    private val shortcutUtil by inject<ShortcutUtil>()
    private val coroutineScope by inject<CoroutineScope>()

    override fun call(arg: String, bundle: Bundle): Bundle {
        // The request is launched, not awaited, so the empty Bundle returns before pinning runs
        // and its outcome never reaches the caller.
        coroutineScope.launch {
            shortcutUtil.requestPinShortcut(bundle)
        }
        return Bundle()
    }
}
