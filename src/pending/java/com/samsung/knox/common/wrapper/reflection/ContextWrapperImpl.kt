/*
 * Implements the per-user Context operations on a Context injected by Koin, mostly by direct calls
 * and, for startActivityAsUser, by reflection. The Context is resolved lazily on first use, so a
 * missing binding only surfaces when a method runs. Failures in activity launches and receiver
 * removal are printed and swallowed; the other methods let exceptions reach the caller.
 */
package com.samsung.knox.common.wrapper.reflection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.UserHandle
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.InvocationTargetException

class ContextWrapperImpl : ContextWrapper, KoinComponent {

    private val context: Context by inject()

    override fun sendBroadcastAsUserWithPermission(intent: Intent?, user: UserHandle, receiverPermission: String?) {
        // Picks the overload by permission: null uses the two-argument form with no permission
        // check, any other value restricts delivery to receivers holding it.
        if (receiverPermission == null) context.sendBroadcastAsUser(intent, user)
        else context.sendBroadcastAsUser(intent, user, receiverPermission)
    }

    override fun startActivityAsUser(intent: Intent?, user: UserHandle) {
        // A null intent is a silent no-op, not an error.
        if (intent == null) return
        try {
            val contextClass = Class.forName(Context::class.java.name)
            // The lookup needs the exact (Intent, UserHandle) signature; a platform without it
            // ends in a printed NoSuchMethodException.
            val method = contextClass.getDeclaredMethod("startActivityAsUser", Intent::class.java, UserHandle::class.java)
            method.isAccessible = true
            method.invoke(context, intent, user)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered; that
            // and any other exception are only printed, so a second call just logs a stack trace.
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun semRegisterReceiverAsUser(
        receiver: BroadcastReceiver,
        user: UserHandle,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent? {
        return context.semRegisterReceiverAsUser(receiver, user, filter, broadcastPermission, scheduler)
    }

    override fun sendOrderedBroadcastAsUser(
        intent: Intent,
        user: UserHandle?,
        receiverPermission: String?,
        resultReceiver: BroadcastReceiver?,
        scheduler: Handler?,
        initialCode: Int,
        initialData: String?,
        initialExtras: Bundle?
    ) {
        context.sendOrderedBroadcastAsUser(intent, user, receiverPermission, resultReceiver, scheduler, initialCode, initialData, initialExtras)
    }

    override fun startService(service: Intent) {
        context.startService(service)
    }

    override fun stopService(service: Intent): Boolean {
        return context.stopService(service)
    }

}
