/*
 * Binds and unbinds this app's badge-count notification listener service for the current user
 * through the notification manager wrapper, and logs each call to the application history. Koin
 * supplies the dependencies. The package name, user id and component name are resolved only on
 * first use. Rebinding runs unbind and then bind, each on the default dispatcher, so the caller
 * suspends until both calls have returned.
 */
package com.samsung.knox.common.util

import android.content.ComponentName
import android.content.Context
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.NotificationManagerWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import com.samsung.android.framework.semBindNotificationListener
import com.samsung.android.framework.semGetMyUserId

class NotificationListenerServiceHelperImpl : NotificationListenerServiceHelper, KoinComponent {
    private val tag = NotificationListenerServiceHelperImpl::class.java.simpleName
    private val history by inject<History>(qualifier = StringQualifier("applicationHistory"))

    private val notificationManagerWrapper by inject<NotificationManagerWrapper>()
    private val dispatcherProvider by inject<DispatcherProvider>()

    /**
     * Lazy, so the Context is fetched from Koin only when the component name is first built.
     */
    private val packageName by lazy { get<Context>().packageName }
    private val myUserId by lazy { get<UserHandleWrapper>().semGetMyUserId() }
    /**
     * Koin passes these two strings to its ComponentName definition, which pairs this app's
     * package with the fixed service class name. Both the bind and unbind calls use this same
     * component.
     */
    private val notificationListenerServiceListenerComponentName by inject<ComponentName> {
        parametersOf(
            packageName,
            "com.samsung.knox.launcher.badgecount.service.NotificationListenerService",
        )
    }

    private suspend fun bindNotificationListener() {
        // Moves the framework call off the caller's dispatcher.
        withContext(dispatcherProvider.default) {
            notificationManagerWrapper.semBindNotificationListener(
                notificationListenerServiceListenerComponentName,
                myUserId
            )
            // Logged after the call, so the entry only appears if binding did not throw.
            history.i(tag, "bindNotificationListener() - user[$myUserId]")
        }
    }

    override suspend fun rebindNotificationListener() {
        // Unbinding first means the bind call starts from a released listener, not one that is
        // still bound.
        unbindNotificationListener()
        bindNotificationListener()
    }

    override suspend fun unbindNotificationListener() {
        withContext(dispatcherProvider.default) {
            notificationManagerWrapper.semUnbindNotificationListener(
                notificationListenerServiceListenerComponentName,
                myUserId
            )
            history.i(tag, "unbindNotificationListener() - user[$myUserId]")
        }
    }
}
