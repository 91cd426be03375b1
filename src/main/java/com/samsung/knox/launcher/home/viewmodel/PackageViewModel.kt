/*
 * Drives home-screen app loading and the listeners it depends on, acting as a lifecycle observer
 * of its host. On create it starts package loading, once the list has laid out it registers the
 * launcher-apps callback, rebinds the notification listener and adds an app dynamic shortcut, and
 * on destroy it undoes the registration and binding. Every one of these steps passes through the
 * same gate, which lets them run only while parentId is unset or fromShortcut is true. The host
 * must therefore set both fields before these events arrive.
 */
package com.samsung.knox.launcher.home.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.AppDynamicShortcutCrossProfileCaller
import com.samsung.knox.common.util.NotificationListenerServiceHelper
import com.samsung.knox.launcher.home.viewmodel.helper.HomeWorkHelper
import com.samsung.knox.launcher.packageloader.LauncherAppsHelper
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools

class PackageViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {

    private val tag = "PackageViewModel"
    private val history: History by inject(qualifier = StringQualifier("launcherHistory"))
    /**
     * Injection is lazy, so the helper is built on first use and receives this ViewModel's
     * coroutine scope as a parameter.
     */
    private val launcherAppsHelper: LauncherAppsHelper by inject { parametersOf(viewModelScope) }
    private val notificationListenerServiceHelper: NotificationListenerServiceHelper by inject()
    private val dynamicShortcutProfileCaller: AppDynamicShortcutCrossProfileCaller by inject()

    /**
     * Int.MIN_VALUE marks "unset"; any other value with fromShortcut false disables every gated
     * step.
     */
    var parentId: Int = Int.MIN_VALUE
    var fromShortcut = false

    private fun addAppDynamicShortcut() {
        history.i(tag, "addAppDynamicShortcut()")
        dynamicShortcutProfileCaller.addAppDynamicShortcut()
    }

    private fun checkFirstExecuteAndRun(run: () -> Unit) {
        if (isFirstExecute().not()) {
            return
        }
        run()
    }

    private fun isFirstExecute(): Boolean {
        // For example, parentId 7 with fromShortcut false gives false, while parentId 7 with
        // fromShortcut true gives true.
        val isFirstExecute = (parentId == Int.MIN_VALUE)
                || fromShortcut
        history.i(tag, "isFirstExecute() - return $isFirstExecute")
        return isFirstExecute
    }

    private fun loadPackages() {
        checkFirstExecuteAndRun {
            startPackageLoadWorker()
        }
    }

    private fun startPackageLoadWorker() {
        // Resolved from Koin at each call rather than held in a field.
        getKoin().get<HomeWorkHelper>().loadPackages()
    }

    private fun rebindNotificationListener() {
        // Launched in viewModelScope, so this method returns before the log entry and the rebind
        // run.
        viewModelScope.launch {
            history.i(tag, "rebindNotificationListener()")
            notificationListenerServiceHelper.rebindNotificationListener()
        }
    }

    private fun unbindNotificationListener() {
        viewModelScope.launch {
            history.i(tag, "unbindNotificationListener()")
            notificationListenerServiceHelper.unbindNotificationListener()
        }
    }

    private fun registerLauncherAppsCallback() {
        history.i(tag, "registerLauncherAppsCallback()")
        launcherAppsHelper.registerCallback()
    }

    private fun unregisterLauncherAppsCallback() {
        history.i(tag, "unregisterLauncherAppsCallback()")
        launcherAppsHelper.unregisterCallback()
    }

    /**
     * Resolves every injection in this class from the global default Koin context.
     */
    override fun getKoin() = KoinPlatformTools.defaultContext().get()

    /**
     * Called on Fragment and/or Activity [Lifecycle.Event.ON_CREATE]
     */
    override fun onCreate(owner: LifecycleOwner) {
        history.i(tag, "onCreate()")

        loadPackages()
    }

    /**
     * Called on Fragment and/or Activity [Lifecycle.Event.ON_DESTROY]
     */
    override fun onDestroy(owner: LifecycleOwner) {
        history.i(tag, "onDestroy()")

        // Uses the same gate as setup, so teardown runs under the same condition that allowed
        // registration.
        checkFirstExecuteAndRun {
            unregisterLauncherAppsCallback()
            unbindNotificationListener()
        }
    }

    fun onRecyclerViewLayoutCompleted() {
        history.i(tag, "onRecyclerViewLayoutCompleted()")

        checkFirstExecuteAndRun {
            registerLauncherAppsCallback()
            rebindNotificationListener()

            addAppDynamicShortcut()
        }
    }
}
