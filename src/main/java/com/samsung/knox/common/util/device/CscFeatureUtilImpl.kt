/*
 * Implements CscFeatureUtil around a SemCscFeature instance that Koin injects lazily on first use.
 */
package com.samsung.knox.common.util.device

import com.samsung.android.feature.SemCscFeature
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CscFeatureUtilImpl : CscFeatureUtil, KoinComponent {
    private val semCscFeature: SemCscFeature by inject()

}
