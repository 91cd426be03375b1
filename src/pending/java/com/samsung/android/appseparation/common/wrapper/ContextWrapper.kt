/*
 * Routes cross-user and broadcast operations through one Context held for the object's lifetime,
 * forwarding most calls directly and reaching hidden per-user methods by reflection. Reflection
 * failures and receiver-unregister errors are recorded in the dump's exception history instead of
 * propagating. The two startActivity overloads write every extra or option key into the dump's
 * intent history before launching. Callers must treat startActivityAsUser as best effort, while
 * createPackageContextAsUser signals failure by throwing RemoteException.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.UserHandle

import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.log.AppSeparationLog

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class ContextWrapper(private val context: Context) : IContextWrapper {
    private val tag = javaClass.simpleName

    override fun semRegisterReceiverAsUser(
        receiver: BroadcastReceiver,
        user: UserHandle,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent? {
        return context.semRegisterReceiverAsUser(
            receiver, user, filter, broadcastPermission, scheduler
        )
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        AppSeparationLog.i("$tag::unregisterReceiver() - receiver[$receiver]")
        // Unregistering a receiver that was never registered throws IllegalArgumentException. That
        // and any other exception is recorded and dropped, so a second call for the same receiver
        // does not reach the caller as an error.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: Exception) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    override fun startActivityAsUser(intent: Intent?, user: UserHandle) {
        AppSeparationLog.i("$tag::startActivityAsUser() - intent[$intent], user[$user]")
        // A null intent skips the launch silently, leaving only the log line above.
        intent?.let {
            try {
                val contextClass = Class.forName(Context::class.java.name)
                // getDeclaredMethod looks only at methods declared on Context itself, and setting
                // isAccessible lets a hidden or non-public declaration be invoked.
                val startActivityAsUserMethod: Method = contextClass.getDeclaredMethod(
                    "startActivityAsUser", Intent::class.java, UserHandle::class.java
                )
                startActivityAsUserMethod.isAccessible = true
                startActivityAsUserMethod.invoke(context, it, user)
            } catch (e: InvocationTargetException) {
                AppSeparationDump.addExceptionHistory(e.targetException)
            } catch (e: NoSuchMethodException) {
                AppSeparationDump.addExceptionHistory(e)
            } catch (e: IllegalAccessException) {
                AppSeparationDump.addExceptionHistory(e)
            } catch (e: ClassNotFoundException) {
                AppSeparationDump.addExceptionHistory(e)
            } catch (e: RemoteException) {
                throw e
            }
        }
    }

    override fun sendBroadcastAsUser(intent: Intent?, user: UserHandle) {
        context.sendBroadcastAsUser(intent, user)
    }

    override fun sendBroadcastAsUserWithPermission(
        intent: Intent?,
        user: UserHandle,
        permission: String?
    ) {
        AppSeparationLog.i("$tag::sendBroadcastAsUserWithPermission() - intent[$intent], user[$user], permission[$permission]")
        // A null permission goes to the two-argument overload, so no receiver permission is
        // required. Otherwise only receivers holding that permission get the broadcast.
        if (permission == null) {
            context.sendBroadcastAsUser(intent, user)
        } else {
            context.sendBroadcastAsUser(intent, user, permission)
        }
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
        context.sendOrderedBroadcastAsUser(
            intent,
            user,
            receiverPermission,
            resultReceiver,
            scheduler,
            initialCode,
            initialData,
            initialExtras
        )
    }

    @Throws(RemoteException::class)
    override fun createPackageContextAsUser(
        packageName: String?, flags: Int, user: UserHandle?
    ): Context {
        AppSeparationLog.i("$tag::createPackageContextAsUser() - packageName[$packageName], flags[$flags], user[$user]")
        try {
            val contextClass = Class.forName(Context::class.java.name)
            val createPackageContextAsUserMethod: Method = contextClass.getDeclaredMethod(
                "createPackageContextAsUser",
                String::class.java,
                Int::class.javaPrimitiveType,
                UserHandle::class.java
            )
            createPackageContextAsUserMethod.isAccessible = true
            return createPackageContextAsUserMethod.invoke(
                context, packageName, flags, user
            ) as Context
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: RemoteException) {
            throw e
        }
        // Reached only after a reflection failure has been recorded, so every such failure becomes
        // a RemoteException for the caller; the @Throws annotation declares it to Java callers.
        throw RemoteException("createPackageContextAsUser")
    }

    override fun startService(service: Intent) {
        AppSeparationLog.i("$tag::startService() - service[$service]")
        context.startService(service)
    }

    override fun stopService(service: Intent): Boolean {
        AppSeparationLog.i("$tag::stopService() - service[$service]")
        return context.stopService(service)
    }

    override fun startActivity(intent: Intent) {
        val extras: Bundle? = intent.extras
        val keys: Set<String>? = extras?.keySet()
        // Records one intent-history row per extra, holding the action, the key and the value's
        // string form, so two extras give two rows. With no extras bundle, the elvis branch
        // records a single row of action, null, null. An empty bundle writes no rows at all,
        // because forEach returns Unit and the fallback fires only when keys is null.
        keys?.forEach { key ->
            AppSeparationDump.addIntentHistory(arrayListOf(intent.action, key, extras!![key].toString()))
        } ?: AppSeparationDump.addIntentHistory(arrayListOf(intent.action, null, null))
        context.startActivity(intent)
    }

    override fun startActivity(intent: Intent, options: Bundle) {
        val keys: Set<String>? = options.keySet()
        // Logs the options bundle's keys in the same row format, not the intent's extras. An empty
        // options bundle writes no rows.
        keys?.forEach { key ->
            AppSeparationDump.addIntentHistory(arrayListOf(intent.action, key, options[key].toString()))
        } ?: AppSeparationDump.addIntentHistory(arrayListOf(intent.action, null, null))
        context.startActivity(intent, options)
    }
}
