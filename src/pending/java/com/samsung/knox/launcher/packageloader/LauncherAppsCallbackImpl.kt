/*
 * Receives LauncherApps package events and logs each to the history injected under
 * launcherHistory. It then passes the event to LauncherAppsCallbackHelper inside a coroutine
 * launched on the supplied scope, so the system callback returns without waiting. Batch
 * availability events become one add or remove call per package, and the user handle and replacing
 * flag are not passed on.
 */
package com.samsung.knox.launcher.packageloader

import android.content.pm.LauncherApps
import android.os.UserHandle
import com.samsung.knox.common.debug.dump.History
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The scope sets the dispatcher and lifetime of every handler launched here, and cancelling it
 * drops events not yet handled.
 */
class LauncherAppsCallbackImpl(private val coroutineScope: CoroutineScope) : LauncherApps.Callback(),
    KoinComponent {
    private val tag = javaClass.simpleName
    private val history by inject<History>(named("launcherHistory"))
    private val launcherAppsCallbackHelper by inject<LauncherAppsCallbackHelper>()
    override fun onPackageAdded(packageName: String, userHandle: UserHandle) {
        history.i(tag, "onPackageAdded($packageName)")
        // Each event gets its own launch, so two quick events for one package may overlap or
        // finish out of order, depending on the dispatcher.
        coroutineScope.launch {
            launcherAppsCallbackHelper.onPackageAdded(packageName)
        }
    }

    override fun onPackageChanged(packageName: String, userHandle: UserHandle) {
        history.i(tag, "onPackageChanged=$packageName")
        coroutineScope.launch {
            launcherAppsCallbackHelper.onPackageChanged(packageName)
        }
    }

    override fun onPackageRemoved(packageName: String, userHandle: UserHandle) {
        history.i(tag, "onPackageRemoved=$packageName")
        coroutineScope.launch {
            launcherAppsCallbackHelper.onPackageRemoved(packageName)
        }
    }

    override fun onPackagesAvailable(
        packageNames: Array<out String>,
        userHandle: UserHandle,
        replacing: Boolean
    ) {
        history.i(tag, "onPackagesAvailable=${packageNames.contentToString()}")
        coroutineScope.launch {
            // One coroutine walks the whole array in order, so an exception from one package skips
            // the rest of the batch.
            packageNames.forEach {
                launcherAppsCallbackHelper.onPackageAdded(it)
            }
        }
    }

    override fun onPackagesUnavailable(
        packageNames: Array<out String>,
        userHandle: UserHandle,
        replacing: Boolean
    ) {
        history.i(tag, "onPackagesUnavailable=${packageNames.contentToString()}")
        coroutineScope.launch {
            packageNames.forEach {
                launcherAppsCallbackHelper.onPackageRemoved(it)
            }
        }
    }

}
