/*
 * Checks whether a user has a secure lock and whether that user is currently locked. It does this
 * by reflectively resolving the per-user int overloads of isDeviceSecure and isDeviceLocked. Both
 * read a KeyguardManager fetched lazily from Koin, and nothing is caught, so lookup or framework
 * errors propagate out of reflectionTest.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.app.KeyguardManager
import android.os.UserHandle

import com.samsung.knox.common.reflection.test.ReflectionTest

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.samsung.android.framework.semGetMyUserId

class KeyguardManagerWrapperImpl : KoinComponent,
    KeyguardManagerWrapper,
    ReflectionTest {
    /**
     * Resolves isDeviceSecure(int) by its exact primitive parameter type and returns its result
     * unboxed to Boolean.
     */
    private fun isDeviceSecureInner(userId: Int): Boolean {
        val cls = Class.forName(KeyguardManager::class.java.name)
        val methodIsDeviceSecure =
            cls.getDeclaredMethod(
                "isDeviceSecure",
                *arrayOf<Class<*>>(Integer.TYPE),
            )
        methodIsDeviceSecure.isAccessible = true
        return methodIsDeviceSecure.invoke(keyguardManager, userId) as Boolean
    }

    private fun isDeviceLockedInner(userId: Int): Boolean {
        val cls = Class.forName(KeyguardManager::class.java.name)
        val semIsDeviceLocked =
            cls.getDeclaredMethod(
                "isDeviceLocked",
                *arrayOf<Class<*>>(Integer.TYPE),
            )
        semIsDeviceLocked.isAccessible = true
        return semIsDeviceLocked.invoke(keyguardManager, userId) as Boolean
    }

    /**
     * Declared after the methods that read it. This works because those methods run only after
     * construction, and the Koin lookup happens on first read.
     */
    private val keyguardManagerDelegate =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<KeyguardManager>()
        }
    private val keyguardManager by keyguardManagerDelegate

    override fun reflectionTest(activity: Activity) {
        val userID = semGetMyUserId()
        isDeviceSecureInner(userID)
        isDeviceLockedInner(userID)
    }
}
