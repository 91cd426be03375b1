/*
 * Re-applies managed app restrictions when the app-separation license-changed broadcast arrives.
 * onReceive checks the context, then the intent, then the action, and returns after logging at the
 * first one that is null. Only the license-changed action leads to work. That work is launched on
 * the default dispatcher in the injected "global" scope, so onReceive returns without waiting for
 * it.
 */
package com.samsung.android.appseparation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.managedconfig.ManagedConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class KnoxLicenseChangedReceiver : BroadcastReceiver(), KoinComponent {

    private val tag = "KnoxLicenseChangedReceiver"

    /**
     * Logs go to the History instance that Koin registers under "provisioningHistory".
     */
    private val history: History by
        inject(qualifier = named("provisioningHistory"))
    private val userHandleWrapper: UserHandleWrapper by inject()

    private val managedConfigManager: ManagedConfigManager by inject()

    private val dispatcherProvider: DispatcherProvider by inject()

    /**
     * The injected scope owns the launched job, so nothing in this receiver cancels or awaits it.
     */
    private val coroutineScope: CoroutineScope by
        inject<CoroutineScope>(qualifier = named("global"))

    /**
     * The user id is read once, on the first log line that uses it, and then reused by this
     * receiver instance.
     */
    private val myUserId: Int by lazy { userHandleWrapper.semGetMyUserId() }

    private fun onKnoxLicenseChanged() {
        history.i(tag, "onKnoxLicenseChanged() - action[APPSEPARATION_LICENSE_CHANGED]")

        // launch returns at once, so proceedAppRestrictions may still be running after onReceive
        // has finished.
        coroutineScope.launch(dispatcherProvider.default) { managedConfigManager.proceedAppRestrictions() }
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        if (context == null) {
            history
                .e(tag, "onReceive() : userId[" + myUserId + "], context is null.")
            return
        }

        if (intent == null) {
            history
                .e(tag, "onReceive() : userId[" + myUserId + "], intent is null.")
            return
        }

        val action = intent.action
        if (action == null) {
            history
                .e(tag, "onReceive() : userId[" + myUserId + "], action is null.")
            return
        }

        history
            .i(tag, "onReceive() : userId[" + myUserId + "], action(" + action + ")")

        // Any action other than the license-changed one is only logged as a warning, with no
        // further work.
        when (action) {
            "com.samsung.android.knox.intent.action.APPSEPARATION_LICENSE_CHANGED" -> {
                onKnoxLicenseChanged()
            }
            else -> {
                history.w(tag, "processIntent() - don't support action[$action]")
            }
        }
    }
}
