/*
 * Holds a lazily injected Context and ConfigurationWrapper plus an empty companion object, and
 * declares no methods of its own.
 */
package com.samsung.knox.common.util.ui

import android.content.Context
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FrameHelperImpl : FrameHelper, KoinComponent {
    private val context by inject<Context>()
    private val configurationWrapper by inject<ConfigurationWrapper>()

    companion object {

    }
}
