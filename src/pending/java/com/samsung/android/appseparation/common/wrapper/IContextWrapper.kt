/*
 * Declares Context operations that send to or act as an explicit user, so callers go through one
 * replaceable seam. It covers plain, permission-checked and ordered broadcasts, starting
 * activities and services, registering and unregistering receivers, and building another package's
 * context as a given user.
 */
package com.samsung.android.appseparation.common.wrapper

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.UserHandle

interface IContextWrapper {

    fun sendBroadcastAsUser(intent: Intent, user: UserHandle)

    fun sendBroadcastAsUserWithPermission(intent: Intent, user: UserHandle, permission: String)

    /**
     * The receiver permission, result receiver, scheduler, initial code, data and extras seed the
     * ordered broadcast's result chain; the nullable ones may be omitted.
     */
    @SuppressLint("BroadcastBehavior")
    fun sendOrderedBroadcastAsUser(
        intent: Intent, user: UserHandle,
        receiverPermission: String?,
        resultReceiver: BroadcastReceiver?,
        scheduler: Handler?,
        initialCode: Int,
        initialData: String?,
        initialExtras: Bundle?
    )

    fun startActivityAsUser(intent: Intent, user: UserHandle)
    fun startActivity(intent: Intent)
    fun startActivity(intent: Intent, options: Bundle?)

    fun unregisterReceiver(receiver: BroadcastReceiver)

    fun startService(service: Intent)
    fun stopService(service: Intent): Boolean

    /**
     * Returns a nullable Intent, and takes a nullable permission and handler, so callers must
     * handle the null cases.
     */
    fun semRegisterReceiverAsUser(
        receiver: BroadcastReceiver,
        user: UserHandle,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent?

    @Throws(PackageManager.NameNotFoundException::class)
    fun createPackageContextAsUser(packageName: String, flags: Int, user: UserHandle): Context
}
