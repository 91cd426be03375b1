/*
 * Binds or unbinds the notification listener for the user id given at construction, through a
 * notification manager wrapper that WrapperFactory creates lazily from the context. Unlike the
 * component tasks, this task takes no package manager and does not look up a profile, because the
 * caller chooses the user.
 */
package com.samsung.android.appseparation.common.util.coroutinetask

import android.content.Context

import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.wrapper.INotificationManager
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class HandleNotificationListenerTask(
    context: Context,
    private val userId: Int,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    private val isEnable: Boolean,
) : AbstractGlobalCoroutineTask(scope, dispatcher) {

    /**
     * Lazy, so the wrapper is built only when run() first uses it.
     */
    private val notificationManagerWrapper: INotificationManager by lazy {
        WrapperFactory.createNotificationManagerWrapper(context)
    }

    override fun run() {
        try {
            if (isEnable) {
                notificationManagerWrapper.semBindNotificationListener(userId)
            } else {
                notificationManagerWrapper.semUnBindNotificationListener(userId)
            }
            ProvisioningHistory.i("${getTag()}::run() - userId[$userId], isEnable[$isEnable] notification listener")
        } catch (e: Exception) {
            ProvisioningHistory.e("${getTag()}::run() - Error when userId[$userId], isEnable[$isEnable] notification listener. e[$e]")
        }
    }
}
