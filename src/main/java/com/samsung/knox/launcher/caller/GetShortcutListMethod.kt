/*
 * Answers a content-provider call with the shortcut list for the given bundle, blocking the
 * calling thread until the suspend lookup finishes.
 */
package com.samsung.knox.launcher.caller

import android.os.Bundle
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class GetShortcutListMethod : ContentProviderCallMethod, KoinComponent {

    private val shortcutUtil by inject<ShortcutUtil>()

    /**
     * runBlocking bridges the synchronous provider call to the suspend helper, and the helper's
     * Bundle is returned unchanged.
     */
    override fun call(arg: String, bundle: Bundle): Bundle = runBlocking {
        coroutineScope {
            shortcutUtil.getShortcutList(bundle)
        }
    }
}
