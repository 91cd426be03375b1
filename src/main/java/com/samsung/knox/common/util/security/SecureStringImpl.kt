/*
 * Implements SecureString with two dependencies resolved lazily from Koin, a RandomWrapper and a
 * SemSystemPropertiesUtil; synchronized lazy init resolves each only once, even when threads read
 * it at the same time.
 */
package com.samsung.knox.common.util.security

import com.samsung.knox.common.util.device.SemSystemPropertiesUtil
import com.samsung.knox.common.wrapper.android.RandomWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SecureStringImpl : SecureString, KoinComponent {


    private val random: RandomWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }



    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

}
