/*
 * Implements the empty helper interface and declares three dependencies pulled from the Koin
 * container.
 */
package com.samsung.knox.common.helper

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class AutomaticDataDecryptionHelperImpl : AutomaticDataDecryptionHelper, KoinComponent {
    private val tag = AutomaticDataDecryptionHelperImpl::class.java.simpleName

    /**
     * Each injected field is resolved lazily on first access, with synchronized locking so that
     * concurrent first reads share one instance; the history is looked up by its string qualifier.
     */
    private val history: History by inject(
        StringQualifier("applicationHistory"),
        LazyThreadSafetyMode.SYNCHRONIZED
    )

    private val settingsWrapper: SettingsWrapper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val userHandleWrapper: UserHandleWrapper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
}
