/*
 * Implements AISupportUtil as a Koin component that lazily injects a History log and wrappers for
 * floating features and system properties.
 */
package com.samsung.knox.common.util.device

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.samsung.FloatingFeatureWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class AISupportUtilImpl : KoinComponent, AISupportUtil {
    private val tag = "AISupportUtilImpl"

    /**
     * The named qualifier selects the application-scoped History binding.
     */
    private val history: History by inject(StringQualifier("applicationHistory"))

    private val floatingFeatureWrapper: FloatingFeatureWrapper by inject()
    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by inject()

}
