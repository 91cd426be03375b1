/*
 * Declares how a notification listener component is bound and unbound for a given user id.
 */
package com.samsung.knox.common.wrapper.android

import android.content.ComponentName

internal interface NotificationManagerWrapper {
    fun semBindNotificationListener(componentName: ComponentName, userId: Int)

    fun semUnbindNotificationListener(componentName: ComponentName, userId: Int)
}
