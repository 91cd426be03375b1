/*
 * Binds eight History implementations in Koin, each under its own qualifier and built with a
 * matching HistoryFileType and the loggingThreadName read from DebugFeature. The bindings are
 * factories, so every lookup builds a fresh history object and looks up DebugFeature again.
 * injectionTest resolves every qualifier through the global Koin context and asserts the concrete
 * class, which ties each qualifier string to one implementation.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import com.samsung.knox.common.debug.dump.ApplicationHistoryImpl
import com.samsung.knox.common.debug.dump.BackupRestoreHistoryImpl
import com.samsung.knox.common.debug.dump.CoroutinesHistoryImpl
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.dump.HistoryFileType
import com.samsung.knox.common.debug.dump.LauncherHistoryImpl
import com.samsung.knox.common.debug.dump.ManagedConfigHistoryImpl
import com.samsung.knox.common.debug.dump.ProvisioningHistoryImpl
import com.samsung.knox.common.debug.dump.RemoteContentHistoryImpl
import com.samsung.knox.common.debug.dump.ShortcutHistoryImpl
import com.samsung.knox.common.debug.feature.DebugFeature
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.koin.dsl.module

class HistoryModule: KoinModule {

    override fun getModule() = module {

        // DebugFeature has no binding in this module, so another loaded module must supply it, or
        // creating any of these histories fails. The qualifier string is the only key callers use,
        // so it must match exactly on both the registration and lookup sides.
        factory<History>(qualifier = named("provisioningHistory")) { ProvisioningHistoryImpl(HistoryFileType.Provisioning, get<DebugFeature>().loggingThreadName) }
        factory<History>(qualifier = named("backupRestoreHistory")) { BackupRestoreHistoryImpl(HistoryFileType.BackupRestore, get<DebugFeature>().loggingThreadName) }
        factory<History>(qualifier = named("remoteContentHistory")) { RemoteContentHistoryImpl(HistoryFileType.RemoteContent, get<DebugFeature>().loggingThreadName) }
        factory<History>(qualifier = named("launcherHistory")) { LauncherHistoryImpl(HistoryFileType.Launcher, get<DebugFeature>().loggingThreadName) }
        factory<History>(qualifier = named("applicationHistory")) { ApplicationHistoryImpl(HistoryFileType.Application, get<DebugFeature>().loggingThreadName) }
        factory<History>(qualifier = named("coroutinesHistory")) { CoroutinesHistoryImpl(HistoryFileType.Coroutines, get<DebugFeature>().loggingThreadName) }
        factory<History>(qualifier = named("managedConfigHistory")) { ManagedConfigHistoryImpl(HistoryFileType.ManagedConfig, get<DebugFeature>().loggingThreadName) }
        factory<History>(qualifier = named("shortcutHistory")) { ShortcutHistoryImpl(HistoryFileType.Shortcut, get<DebugFeature>().loggingThreadName) }
    }

    /**
     * Koin must be started with this module and a DebugFeature binding before this is called. A
     * missing binding throws from get rather than returning false. The asserts raise
     * AssertionError only when assertions are enabled, so otherwise the method returns true once
     * all eight lookups succeed.
     */
    override fun injectionTest(activity: Activity): Boolean {

        //test for injection
        val provisioningH: History = get(qualifier = named("provisioningHistory"))
        assert(provisioningH is ProvisioningHistoryImpl)
        val backupRestoreH: History = get(qualifier = named("backupRestoreHistory"))
        assert(backupRestoreH is BackupRestoreHistoryImpl)
        val remoteContentH: History = get(qualifier = named("remoteContentHistory"))
        assert(remoteContentH is RemoteContentHistoryImpl)
        val launcherH: History = get(qualifier = named("launcherHistory"))
        assert(launcherH is LauncherHistoryImpl)
        val applicationH: History = get(qualifier = named("applicationHistory"))
        assert(applicationH is ApplicationHistoryImpl)
        val coroutinesH: History = get(qualifier = named("coroutinesHistory"))
        assert(coroutinesH is CoroutinesHistoryImpl)
        val managedConfigH: History = get(qualifier = named("managedConfigHistory"))
        assert(managedConfigH is ManagedConfigHistoryImpl)
        val shortcutH: History = get(qualifier = named("shortcutHistory"))
        assert(shortcutH is ShortcutHistoryImpl)

        return true
    }
}
