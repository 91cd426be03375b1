/*
 * Ties package loading to an observed lifecycle: on start it registers the injected LauncherApps
 * callback and launches the package loader in viewModelScope, and on stop it unregisters that
 * callback. Dependencies are resolved lazily from the global Koin context, which must be started
 * before a lifecycle event first reads them.
 */
package com.samsung.knox.launcher.packageloader

import android.content.pm.LauncherApps
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.debug.dump.History
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class PackageLoadViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {

    private val tag = PackageLoadViewModel::class.java.simpleName

    private val history: History by inject(named("launcherHistory"))

    private val packageLoader: PackageLoader by inject()

    private val launcherAppsCallbackUtil: LauncherAppsCallbackUtil by inject()

    /**
     * The callback is built with this ViewModel's scope, which is cancelled when the ViewModel is
     * cleared.
     */
    private val launcherAppsCallback: LauncherApps.Callback by inject { parametersOf(viewModelScope) }

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreate(owner: LifecycleOwner) {
        history.d(tag, "onCreate()")
    }

    override fun onStart(owner: LifecycleOwner) {
        history.d(tag, "onStart()")

        launcherAppsCallbackUtil.registerCallback(launcherAppsCallback)
        // Launched, not awaited, so onStart returns before loading finishes, and each start
        // reloads.
        updateLauncherApps()
    }

    override fun onResume(owner: LifecycleOwner) {
        history.d(tag, "onResume()")
    }

    override fun onPause(owner: LifecycleOwner) {
        history.d(tag, "onPause()")
    }

    override fun onStop(owner: LifecycleOwner) {
        history.d(tag, "onStop()")

        // Pairs with the register in onStart on the same callback instance.
        launcherAppsCallbackUtil.unregisterCallback(launcherAppsCallback)
    }

    private fun updateLauncherApps() {
        viewModelScope.launch {
            packageLoader.execute()
        }
    }
}
