/*
 * Implements BrandNameUtil as a Koin component that lazily injects a CSC feature utility and a
 * system properties utility.
 */
package com.samsung.knox.common.util.device

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrandNameUtilImpl : BrandNameUtil, KoinComponent {
    private val cscFeatureUtil: CscFeatureUtil by inject()
    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by inject()


    companion object {
    }
}
