/*
 * Implements the notification listener wrapper by passing each call, unchanged, to an imported
 * extension function on a NotificationManager that Koin injects.
 */
package com.samsung.knox.common.wrapper.android

import com.samsung.android.framework.semBindNotificationListener
import android.app.NotificationManager
import android.content.ComponentName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.samsung.android.framework.semUnBindNotificationListener

internal class NotificationManagerWrapperImpl : NotificationManagerWrapper, KoinComponent {
    /**
     * Koin resolves this lazily on first use, so a NotificationManager binding must be registered
     * before either method runs.
     */
    val notificationManager: NotificationManager by inject()

    override fun semBindNotificationListener(componentName: ComponentName, userId: Int) {
        notificationManager.semBindNotificationListener(componentName, userId)
    }

    override fun semUnbindNotificationListener(componentName: ComponentName, userId: Int) {
        // Calls the imported extension spelled semUnBindNotificationListener, whose capital B
        // differs from this method's name.
        notificationManager.semUnBindNotificationListener(componentName, userId)
    }
}
