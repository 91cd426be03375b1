/*
 * Implements the empty wrapper interface as a Koin component that holds two lazily injected
 * dependencies: the History bound under the name "applicationHistory", and IDarManagerService.
 */
package com.samsung.knox.common.wrapper.knox

import com.samsung.android.knox.dar.IDarManagerService
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class IDarManagerServiceWrapperImpl : KoinComponent, IDarManagerServiceWrapper {

    private val tag = "IDarManagerServiceWrapperImpl"

    /**
     * The named qualifier selects the History bound as "applicationHistory", not any other History
     * binding.
     */
    private val history by inject<History>(named("applicationHistory"))

    private val darManagerService by inject<IDarManagerService>()
}
