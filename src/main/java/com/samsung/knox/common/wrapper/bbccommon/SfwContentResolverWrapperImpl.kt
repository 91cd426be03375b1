/*
 * Implements SfwContentResolverWrapper and holds a Context that Koin resolves from its container
 * when the property is first read.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SfwContentResolverWrapperImpl : SfwContentResolverWrapper, KoinComponent {
    private val context : Context by inject()
}
