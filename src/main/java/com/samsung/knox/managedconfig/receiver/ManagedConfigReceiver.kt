/*
 * Re-applies managed configuration when the application restrictions change. On
 * ACTION_APPLICATION_RESTRICTIONS_CHANGED it delegates to
 * ManagedConfigManager.proceedAppRestrictions(), and any other action is logged as an error with
 * the user id and action.
 */
package com.samsung.knox.managedconfig.receiver

import android.content.Context
import android.content.Intent
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import com.samsung.knox.managedconfig.ManagedConfigManager
import org.koin.core.component.inject

class ManagedConfigReceiver : AbstractBackgroundWorkBroadcastReceiver("managedConfigHistory") {

    private val managedConfigManager by inject<ManagedConfigManager>()

    private fun error() {
        history.e(
            tag,
            "onReceive() : userId[$myUserId], action[$action] is invalid."
        )
    }

    private suspend fun proceedAppRestrictions() {
        managedConfigManager.proceedAppRestrictions()
    }

    /**
     * The info log records every arrival, but only the restrictions-changed action leads to work.
     */
    override suspend fun onReceiveInternal(context: Context, intent: Intent) {
        history.i(tag, "onReceive() : userId[$myUserId], action is [${intent.action}]")
        val isRestrictionsChanged = action == Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED

        when {
            isRestrictionsChanged -> {
                proceedAppRestrictions()
            }
            else -> error()
        }
    }

}
