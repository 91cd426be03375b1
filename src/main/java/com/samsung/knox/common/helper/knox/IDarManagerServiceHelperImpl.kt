/*
 * Implements the memberless helper interface as a Koin component that declares four injected
 * collaborators: the application history log, a core-rune wrapper, the DAR manager service and a
 * system-properties utility. Each is resolved from the Koin container only on first read, so the
 * container must be started before then.
 */
package com.samsung.knox.common.helper.knox

import com.samsung.android.knox.dar.IDarManagerService
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.device.SemSystemPropertiesUtil
import com.samsung.knox.common.wrapper.samsung.CoreRuneWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class IDarManagerServiceHelperImpl : IDarManagerServiceHelper, KoinComponent {

    private val tag = IDarManagerServiceHelperImpl::class.java.simpleName

    //<editor-fold defaultstate="collapsed" desc=" Private single instance variable ">

    private val history: History by inject(named("applicationHistory"))
    private val coreRuneWrapper: CoreRuneWrapper by inject()
    /**
     * A missing Koin definition for this service surfaces as an error on first access, not when
     * the helper is constructed.
     */
    private val darManagerService: IDarManagerService by inject()
    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by inject()

    //</editor-fold>


}
