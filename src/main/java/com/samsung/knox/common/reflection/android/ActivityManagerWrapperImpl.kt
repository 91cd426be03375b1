/*
 * Implements the user and profile calls by forwarding them to the activity manager service, which
 * is fetched once through reflection when the object is built. Each call turns a fixed set of
 * exception types into IllegalStateException, carrying the original type name and message, while
 * RemoteException passes through unchanged. The reflection test entry point exercises only the
 * background start path.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.app.ActivityManager
import android.app.IActivityManager
import android.os.RemoteException
import com.samsung.knox.common.reflection.test.ReflectionTest
import java.lang.reflect.InvocationTargetException

internal class ActivityManagerWrapperImpl : ActivityManagerWrapper, ReflectionTest {
    /**
     * Filled during construction, so a failed reflective lookup makes the constructor throw,
     * rather than any later call.
     */
    private val activityManager: IActivityManager = getService()

    // ActivityManager.getService() is hidden, so it is reached through reflection
    private fun getService(): IActivityManager {
        // Calls the static getService with a null receiver after making the declared method
        // accessible, then casts the result to IActivityManager.
        return Class.forName(ActivityManager::class.java.name)
            .getDeclaredMethod("getService")
            .also { it.isAccessible = true }
            .invoke(null) as IActivityManager
    }

    /**
     * The activity argument is not used, and user 0 is the only id passed on.
     */
    override fun reflectionTest(activity: Activity) {
        val userId = 0

        startUserInBackground(userId)
    }

    /**
     * Example: an IllegalAccessException with message x reaches the caller as
     * IllegalStateException with message "IllegalAccessException Exception - message[x]", and a
     * null message shows as message[null].
     */
    override fun startProfile(userId: Int): Boolean {
        try {
            return activityManager.startProfile(userId)
        } catch (e1: InvocationTargetException) {
            throw IllegalStateException("InvocationTargetException Exception - message[" + e1.message + "]")
        } catch (e1: NoSuchMethodException) {
            throw IllegalStateException("NoSuchMethodException Exception - message[" + e1.message + "]")
        } catch (e1: IllegalAccessException) {
            throw IllegalStateException("IllegalAccessException Exception - message[" + e1.message + "]")
        } catch (e1: ClassNotFoundException) {
            throw IllegalStateException("ClassNotFoundException Exception - message[" + e1.message + "]")
        } catch (e1: IllegalArgumentException) {
            throw IllegalStateException("IllegalArgumentException Exception - message[" + e1.message + "]")
        } catch (e: RemoteException) {
            throw e
        }
    }

    /**
     * Unlike startProfile and stopProfile, this does not catch IllegalArgumentException, so that
     * exception reaches the caller unwrapped.
     */
    override fun startUserInBackground(userId: Int): Boolean {
        try {
            return activityManager.startUserInBackground(userId)
        } catch (e1: InvocationTargetException) {
            throw IllegalStateException("InvocationTargetException Exception - message[" + e1.message + "]")
        } catch (e1: NoSuchMethodException) {
            throw IllegalStateException("NoSuchMethodException Exception - message[" + e1.message + "]")
        } catch (e1: IllegalAccessException) {
            throw IllegalStateException("IllegalAccessException Exception - message[" + e1.message + "]")
        } catch (e1: ClassNotFoundException) {
            throw IllegalStateException("ClassNotFoundException Exception - message[" + e1.message + "]")
        } catch (e: RemoteException) {
            throw e
        }
    }

    /**
     * Uses the same exception mapping as startProfile, including the wrapping of
     * IllegalArgumentException.
     */
    override fun stopProfile(userId: Int): Boolean {
        try {
            return activityManager.stopProfile(userId)
        } catch (e1: InvocationTargetException) {
            throw IllegalStateException("InvocationTargetException Exception - message[" + e1.message + "]")
        } catch (e1: NoSuchMethodException) {
            throw IllegalStateException("NoSuchMethodException Exception - message[" + e1.message + "]")
        } catch (e1: IllegalAccessException) {
            throw IllegalStateException("IllegalAccessException Exception - message[" + e1.message + "]")
        } catch (e1: ClassNotFoundException) {
            throw IllegalStateException("ClassNotFoundException Exception - message[" + e1.message + "]")
        } catch (e1: IllegalArgumentException) {
            throw IllegalStateException("IllegalArgumentException Exception - message[" + e1.message + "]")
        } catch (e: RemoteException) {
            throw e
        }
    }
}
