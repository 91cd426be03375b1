/*
 * Implements the empty ServiceHelper contract as a Koin component holding lazily injected
 * dependencies: a history logger under the applicationHistory qualifier, a ContextWrapper and a
 * CrossProfileCaller.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.CrossProfileCaller
import com.samsung.knox.common.reflection.android.ContextWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class ServiceHelperImpl : KoinComponent, ServiceHelper {
    private val tag = "ServiceHelperImpl"
    /**
     * SYNCHRONIZED mode makes first resolution thread-safe, so concurrent first reads get a single
     * instance per property.
     */
    private val history by inject<History>(qualifier=StringQualifier("applicationHistory"), mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val contextWrapper by inject<ContextWrapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val crossProfileCaller: CrossProfileCaller by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
}
