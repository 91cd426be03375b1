/*
 * Implements AndroidUiHelper, reading resources lazily from the injected Context, so the Context
 * is first resolved on first use.
 */
package com.samsung.knox.launcher.util

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AndroidUiHelperImpl : AndroidUiHelper, KoinComponent {

    private val resources by lazy {
        val context: Context by inject()
        context.resources
    }

    companion object
}
