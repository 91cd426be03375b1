/*
 * Implements the member-less SalesCodeUtil and holds three dependencies: system properties, device
 * utilities and locale access. Each is resolved lazily from the default Koin context, so
 * constructing the instance performs no lookup.
 */
package com.samsung.knox.common.util.device

import com.samsung.knox.common.wrapper.java.LocaleWrapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class SalesCodeUtilImpl: SalesCodeUtil, KoinComponent {

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by lazy {
        getKoin().get()
    }

    private val deviceUtil: DeviceUtil by lazy{
        getKoin().get()
    }

    private val localeWrapper: LocaleWrapper by lazy{
        getKoin().get()
    }


}
