/*
 * Handles a content-provider call by starting a shortcut update on an injected coroutine scope and
 * replying at once with an empty Bundle; arg and bundle are not read.
 */
package com.samsung.knox.launcher.caller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.os.Bundle

import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod

class UpdateShortcutMethod : ContentProviderCallMethod, KoinComponent {
    
    private val shortcutUtil: ShortcutUtil by inject()
    
    private val coroutineScope: CoroutineScope by inject()
    
    override fun call(arg: String, bundle: Bundle): Bundle {
        // The launch does not wait, so the caller gets its reply before the update ends, and a
        // failure inside it never reaches the returned Bundle.
        coroutineScope.launch {
            shortcutUtil.updateShortcuts()
        }
        return Bundle()
    }
}
