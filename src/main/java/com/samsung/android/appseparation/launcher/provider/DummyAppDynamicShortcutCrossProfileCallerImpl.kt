/*
 * Implements AppDynamicShortcutCrossProfileCaller with no effect: a request to add a dynamic
 * shortcut only writes a warning to the history log, which Koin resolves under the
 * applicationHistory qualifier.
 */
package com.samsung.android.appseparation.launcher.provider

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.AppDynamicShortcutCrossProfileCaller
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.StringQualifier

class DummyAppDynamicShortcutCrossProfileCallerImpl :
    AppDynamicShortcutCrossProfileCaller,
    KoinComponent {

    companion object {
        private val TAG = DummyAppDynamicShortcutCrossProfileCallerImpl::class.java.simpleName
    }

    /**
     * Lazy resolution means Koin is first queried on the first warning, not when the object is
     * built.
     */
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(StringQualifier("applicationHistory"))
    }
    override fun getKoin(): Koin {
        return object : KoinComponent {}.getKoin()
    }

    /**
     * No shortcut is created; the warning just records that the request arrived.
     */
    override fun addAppDynamicShortcut() {
        history.w(TAG, "addAppDynamicShortcut() - Nothing to do!")
    }
}
