/*
 * Implements TelephonyManagerUtil as a Koin component whose dependencies are injected lazily and
 * resolved only on first access. These are the History registered under "applicationHistory", a
 * TelephonyManagerWrapper and a SoftPhoneUtil.
 */
package com.samsung.knox.common.util.device

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.TelephonyManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class TelephonyManagerUtilImpl : KoinComponent, TelephonyManagerUtil {

    private val tag = "TelephonyManagerUtilImpl"

    // region inject

    private val history: History by inject(
        qualifier = StringQualifier("applicationHistory")
    )

    /**
     * The fully qualified name refers to the same TelephonyManagerWrapper already imported above.
     */
    private val telephonyManagerWrapper:
            com.samsung.knox.common.wrapper.android.TelephonyManagerWrapper
                                                                              by inject()

    private val softPhoneUtil: SoftPhoneUtil by inject()

    // endregion

    companion object
}
