/*
 * Declares the Context operations the app performs on behalf of a given user: plain and ordered
 * broadcasts, activity launches, receiver registration and removal, and starting and stopping
 * services.
 */
package com.samsung.knox.common.wrapper.reflection

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.UserHandle

interface ContextWrapper {

    /**
     * receiverPermission may be null, in which case the broadcast is sent without requiring a
     * permission of receivers.
     */
    fun sendBroadcastAsUserWithPermission(intent: Intent?, user: UserHandle, receiverPermission: String?)

    fun startActivityAsUser(intent: Intent?, user: UserHandle)

    fun unregisterReceiver(receiver: BroadcastReceiver)

    fun semRegisterReceiverAsUser(
        receiver: BroadcastReceiver,
        user: UserHandle,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent?

    fun sendOrderedBroadcastAsUser(
        intent: Intent,
        user: UserHandle?,
        receiverPermission: String?,
        resultReceiver: BroadcastReceiver?,
        scheduler: Handler?,
        initialCode: Int,
        initialData: String?,
        initialExtras: Bundle?
    )

    fun startService(service: Intent)
    fun stopService(service: Intent): Boolean

}
