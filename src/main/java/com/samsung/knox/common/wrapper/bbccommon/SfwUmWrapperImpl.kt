/*
 * Implements the empty interface and gets its Context from Koin lazily, on first use.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SfwUmWrapperImpl : SfwUmWrapper, KoinComponent {
    private val context by inject<Context>()
}
