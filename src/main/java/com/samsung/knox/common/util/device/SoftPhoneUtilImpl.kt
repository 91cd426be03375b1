/*
 * Implements SoftPhoneUtil as a Koin component holding a DeviceUtil and a SalesCodeUtil, both
 * resolved lazily on first access.
 */
package com.samsung.knox.common.util.device

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SoftPhoneUtilImpl : SoftPhoneUtil, KoinComponent {

    private val deviceUtil: DeviceUtil by inject()
    private val salesCodeUtil: SalesCodeUtil by inject()
}
