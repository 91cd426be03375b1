/*
 * Implements SfwKeyguardManagerWrapper and holds a KeyguardManager that Koin resolves from its
 * container when the property is first read.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.app.KeyguardManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SfwKeyguardManagerWrapperImpl : KoinComponent, SfwKeyguardManagerWrapper {
    private val keyguardManager: KeyguardManager by inject()
}
