/*
 * Holds a tag and a lazily resolved application history logger, and adds no methods.
 */
package com.samsung.knox.common.util

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

import com.samsung.knox.common.debug.dump.History

class InputStreamCompareUtilImpl : InputStreamCompareUtil, KoinComponent {
    private val tag = "InputStreamCompareUtilImpl"
    /**
     * Fetched once from Koin under the applicationHistory qualifier.
     */
    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<History>(qualifier = named("applicationHistory")) }
}
