/*
 * Builds each coroutine task from its arguments and returns it typed as
 * AbstractGlobalCoroutineTask, so callers depend only on the base type. Each method is a direct
 * constructor call with the arguments passed through unchanged. Nothing is cached here, so every
 * call yields a new instance.
 */
package com.samsung.android.appseparation.common.util.coroutinetask

import android.content.Context

import com.samsung.android.appseparation.common.wrapper.IPackageManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

object TaskFactory {

    fun createFolderIconUpdateTask(
        context: Context,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        byteArray: ByteArray?,
    ): AbstractGlobalCoroutineTask {
        return FolderIconUpdateTask(context, scope, dispatcher, byteArray)
    }

    fun createAppNameUpdateTask(
        context: Context,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        name: String
    ): AbstractGlobalCoroutineTask {
        return AppNameUpdateTask(context, scope, dispatcher, name)
    }

    /**
     * Here the caller supplies the user id, whereas the launcher task always targets the system
     * user and the locale task looks up the profile user itself.
     */
    fun createHandleExternalBroadcastReceiverTask(
        packageManager: IPackageManager,
        userId: Int,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        isEnable: Boolean
    ): AbstractGlobalCoroutineTask {
        return HandleExternalBroadcastReceiverTask(packageManager, userId, scope, dispatcher, isEnable)
    }

    fun createHandleLauncherActivityTask(
        packageManager: IPackageManager,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        isEnable: Boolean
    ): AbstractGlobalCoroutineTask {
        return HandleLauncherActivityTask(packageManager, scope, dispatcher, isEnable)
    }

    /**
     * Needs a context as well as the package manager, because the task builds its own user manager
     * wrapper from it to find the profile id.
     */
    fun createHandleLocaleBroadcastReceiverTask(
        context: Context,
        packageManager: IPackageManager,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        isEnable: Boolean
    ): AbstractGlobalCoroutineTask {
        return HandleLocaleBroadcastReceiverTask(context, packageManager, scope, dispatcher, isEnable)
    }

    fun createHandleNotificationListenerTask(
        context: Context,
        userId: Int,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        isEnable: Boolean
    ): AbstractGlobalCoroutineTask {
        return HandleNotificationListenerTask(context, userId, scope, dispatcher, isEnable)
    }
}
