/*
 * Implements SfwPpmWrapper and holds a Context that Koin resolves lazily on first read.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SfwPpmWrapperImpl : SfwPpmWrapper, KoinComponent {
    private val context : Context by inject()
}
