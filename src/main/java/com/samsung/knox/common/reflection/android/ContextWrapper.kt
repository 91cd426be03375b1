/*
 * Declares per-user context operations: creating package contexts, registering and unregistering
 * receivers, sending broadcasts, and starting activities and services. There are two
 * startActivityAsUser overloads, and they differ in how they take the user and the options.
 */
package com.samsung.knox.common.reflection.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.UserHandle

interface ContextWrapper {
    fun createPackageContextAsUser(
        packageName: String?,
        flags: Int,
        user: UserHandle?
    ): Context

    fun semRegisterReceiverAsUser(
        receiver: BroadcastReceiver,
        user: UserHandle,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent?

    fun sendBroadcastAsUserWithPermission(
        intent: Intent?,
        user: UserHandle,
        permission: String?
    )

    /**
     * Takes a raw user id and an explicit context, while the overload below takes a UserHandle and
     * a nullable intent.
     */
    fun startActivityAsUser(
        context: Context,
        intent: Intent,
        options: Bundle?,
        userId: Int
    )

    fun startActivityAsUser(intent: Intent?, user: UserHandle)
    fun startService(service: Intent)
    fun stopService(service: Intent): Boolean

    fun unregisterReceiver(receiver: BroadcastReceiver)
}
