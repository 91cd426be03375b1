/*
 * Implements the per-user context operations on one injected Context, reaching hidden Context
 * methods through reflection. Each public method chooses its own failure policy: some print the
 * stack trace and return silently, one rethrows the underlying exception, and one converts every
 * failure into RemoteException. The reflection test runs every reflective path once, in a fixed
 * order, without catching anything, so the first failure stops the remaining steps.
 */
package com.samsung.knox.common.reflection.android

import com.samsung.android.framework.semRegisterReceiverAsUser
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.os.UserHandle
import com.samsung.knox.common.reflection.test.ReflectionTest
import java.lang.reflect.InvocationTargetException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.samsung.android.framework.semGetMyUserId
import com.samsung.android.framework.semOf

internal class ContextWrapperImpl(
    private val context: Context
) : ContextWrapper, KoinComponent, ReflectionTest {
    private fun startActivityAsUserInner(intent: Intent, user: UserHandle) {
        // The method is looked up as declared on Context and made accessible, and invoke then runs
        // it on the injected context.
        Class.forName(Context::class.java.name)
            .getDeclaredMethod("startActivityAsUser", Intent::class.java, UserHandle::class.java)
            .also { it.isAccessible = true }
            .invoke(context, intent, user)
    }

    /**
     * A null intent makes this a no-op. Reflection failures, including InvocationTargetException,
     * are printed and swallowed, so the caller cannot tell that the start failed.
     */
    override fun startActivityAsUser(intent: Intent?, user: UserHandle) {
        try {
            intent?.let {
                startActivityAsUserInner(it, user)
            }
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            throw e
        }
    }

    private fun startActivityAsUserInner(
        context: Context,
        intent: Intent,
        options: Bundle?,
        userId: Int
    ) {
        Class.forName(Context::class.java.name)
            .getDeclaredMethod(
                "startActivityAsUser",
                Intent::class.java,
                Bundle::class.java,
                UserHandle::class.java
            )
            .also { it.isAccessible = true }
            .invoke(context, intent, options, semOf(userId))
    }

    /**
     * Unlike the other overload, this one throws the target exception of an
     * InvocationTargetException, so an error raised by the start itself reaches the caller, while
     * lookup and access failures are only printed.
     */
    override fun startActivityAsUser(
        context: Context,
        intent: Intent,
        options: Bundle?,
        userId: Int
    ) {
        try {
            startActivityAsUserInner(context, intent, options, userId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw e.targetException
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun createPackageContextAsUserInner(
        packageName: String?,
        flags: Int,
        user: UserHandle?
    ): Context {
        return Class.forName(Context::class.java.name)
            .getDeclaredMethod(
                "createPackageContextAsUser",
                String::class.java,
                Int::class.javaPrimitiveType,
                UserHandle::class.java
            )
            .also { it.isAccessible = true }
            .invoke(context, packageName, flags, user) as Context
    }
    /**
     * Returns whatever the reflective call yields, cast to ComponentName.
     */
    private fun startForegroundServiceAsUserInner(
        context: Context,
        intent: Intent,
        userId: Int
    ): ComponentName {
        return Class.forName(Context::class.java.name)
            .getDeclaredMethod(
                "startForegroundServiceAsUser",
                Intent::class.java,
                UserHandle::class.java
            )
            .also { it.isAccessible = true }
            .invoke(context, intent, semOf(userId)) as ComponentName
    }

    /**
     * Looks the method up on the context's runtime class with getMethod, so it is found only when
     * that class or a superclass declares it public.
     */
    private fun startReloadSharedPreferences() {
        context::class.java.getMethod("reloadSharedPreferences").invoke(context)
    }

    private fun startServiceAsUserInner(
        context: Context,
        intent: Intent,
        userId: Int
    ): ComponentName {
        return Class.forName(Context::class.java.name)
            .getDeclaredMethod(
                "startServiceAsUser",
                Intent::class.java,
                UserHandle::class.java
            )
            .also { it.isAccessible = true }
            .invoke(context, intent, semOf(userId)) as ComponentName
    }

    override fun createPackageContextAsUser(
        packageName: String?,
        flags: Int,
        user: UserHandle?
    ): Context {
        // Reflection failures are printed and then fall through to the RemoteException below, so
        // the caller either gets a Context or an exception, never a null.
        try {
            return createPackageContextAsUserInner(packageName, flags, user)
        } catch (e1: InvocationTargetException) {
            e1.printStackTrace()
        } catch (e1: NoSuchMethodException) {
            e1.printStackTrace()
        } catch (e1: IllegalAccessException) {
            e1.printStackTrace()
        } catch (e1: ClassNotFoundException) {
            e1.printStackTrace()
        } catch (e: RemoteException) {
            throw e
        }
        throw RemoteException("createPackageContextAsUser")
    }

    /**
     * Both intents come from Koin with only their class names set. The activity starts run first,
     * then the package context, the foreground and plain service starts, and finally the
     * preferences reload, and all results are discarded.
     */
    override fun reflectionTest(activity: Activity) {
        val intent: Intent = get()
        intent.setClassName(
            "com.samsung.knox.securefolder",
            "com.samsung.knox.launcher.debugscreen.view.DebugScreenActivity"
        )
        val serviceIntent = get<Intent>().apply {
            setClassName(
                "com.samsung.knox.securefolder",
                "com.samsung.knox.launcher.badgecount.service.NotificationListenerService"
            )
        }
        val myUserId: Int = semGetMyUserId()
        val user = semOf(myUserId)
        startActivityAsUserInner(intent, user)
        startActivityAsUserInner(context, intent, null, myUserId)
        // Builds a restricted package context for user 0.
        createPackageContextAsUserInner(
            context.packageName,
            Context.CONTEXT_RESTRICTED,
            semOf(0)
        )
        startForegroundServiceAsUserInner(context, serviceIntent, myUserId)
        startServiceAsUserInner(context, serviceIntent, myUserId)
        startReloadSharedPreferences()
    }
    override fun semRegisterReceiverAsUser(
        receiver: BroadcastReceiver,
        user: UserHandle,
        filter: IntentFilter,
        broadcastPermission: String?,
        scheduler: Handler?
    ): Intent? {
        // Delegates to the semRegisterReceiverAsUser extension on the injected context and returns
        // its result as is.
        return context.semRegisterReceiverAsUser(
            receiver,
            user,
            filter,
            broadcastPermission,
            scheduler
        )
    }

    override fun sendBroadcastAsUserWithPermission(
        intent: Intent?,
        user: UserHandle,
        permission: String?
    ) {
        // also returns the non-null permission, so the elvis branch runs only when permission is
        // null, and only one of the two sendBroadcastAsUser overloads is called.
        permission
            ?.also { context.sendBroadcastAsUser(intent, user, it) }
            ?: run { context.sendBroadcastAsUser(intent, user) }
    }

    override fun startService(service: Intent) {
        // The ComponentName that startService returns is discarded.
        context.startService(service)
    }
    override fun stopService(service: Intent): Boolean = context.stopService(service)
    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        // Every exception is printed and not rethrown, so unregistering a receiver that is not
        // registered, which Android reports with IllegalArgumentException, returns quietly.
        try {
            context.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
