/*
 * Holds lazily injected Resources and ConfigurationWrapper dependencies plus an empty private
 * companion object, and declares no methods of its own.
 */
package com.samsung.knox.common.util.ui

import android.content.res.Resources
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HorizontalPaddingHelperImpl : HorizontalPaddingHelper, KoinComponent {
    private val resources by inject<Resources>()
    private val configurationWrapper by inject<ConfigurationWrapper>()

    private companion object {

    }
}
