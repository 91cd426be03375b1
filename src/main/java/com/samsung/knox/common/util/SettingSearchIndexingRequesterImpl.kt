/*
 * Implements the empty SettingSearchIndexingRequester contract as a Koin component. Its history
 * logger is resolved under the applicationHistory qualifier on first read.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class SettingSearchIndexingRequesterImpl : SettingSearchIndexingRequester, KoinComponent {
    private val tag = "SettingSearchIndexingRequesterImpl"
    private val history by inject<History>(qualifier=StringQualifier("applicationHistory"), mode = LazyThreadSafetyMode.SYNCHRONIZED)
}
