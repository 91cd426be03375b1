/*
 * Handles a content-provider call by passing the incoming bundle to a shortcut-view update on an
 * injected coroutine scope, replying at once with an empty Bundle; arg is not read.
 */
package com.samsung.knox.launcher.caller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.os.Bundle

import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod

class UpdateShortcutViewMethod : ContentProviderCallMethod, KoinComponent {
    
    private val shortcutUtil: ShortcutUtil by inject()
    
    private val coroutineScope: CoroutineScope by inject()
    
    override fun call(arg: String, bundle: Bundle): Bundle {
        // The bundle is read inside the coroutine, which may run after call has already returned.
        coroutineScope.launch {
            shortcutUtil.updateShortcutView(bundle)
        }
        return Bundle()
    }
}
