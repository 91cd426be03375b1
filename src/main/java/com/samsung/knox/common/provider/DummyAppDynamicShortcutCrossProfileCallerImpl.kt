/*
 * Implements AppDynamicShortcutCrossProfileCaller without adding any shortcut: the call only
 * writes a warning to the application history.
 */
package com.samsung.knox.common.provider

import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * Dummy implementation for AppDynamicShortcutCrossProfileCaller
 */
class DummyAppDynamicShortcutCrossProfileCallerImpl : AppDynamicShortcutCrossProfileCaller,
    KoinComponent {
    private val tag = javaClass.simpleName
    /**
     * Resolved lazily from Koin under the applicationHistory qualifier on first use.
     */
    private val history: History by inject(named("applicationHistory"))

    override fun addAppDynamicShortcut() {
        history.w(tag, "addAppDynamicShortcut() - Nothing to do!")
    }

}
