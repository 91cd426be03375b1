/*
 * Answers telephony queries from a TelephonyManager resolved lazily from Koin, choosing the
 * voice-capability API by platform level.
 */
package com.samsung.knox.common.wrapper.android

import android.os.Build
import android.telephony.TelephonyManager
import org.koin.core.component.KoinComponent

public class TelephonyManagerWrapperImpl : KoinComponent, TelephonyManagerWrapper {
    private val telephonyManager: TelephonyManager by lazy {
        getKoin().get<TelephonyManager>()
    }

    override val isDataRoamingEnabled: Boolean
        get() {
            return telephonyManager.isDataRoamingEnabled
        }

    override val isVoiceCapable: Boolean
        get() {
            // API 35 and later use isDeviceVoiceCapable; older releases fall back to
            // isVoiceCapable, which newer platforms deprecate.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                telephonyManager.isDeviceVoiceCapable
            } else {
                telephonyManager.isVoiceCapable
            }
        }

    override fun simOperator(): String? {
        return telephonyManager.simOperator
    }
}
