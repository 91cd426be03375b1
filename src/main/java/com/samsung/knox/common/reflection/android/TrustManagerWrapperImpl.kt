/*
 * Sets a user's device-locked flag through TrustManager.setDeviceLockedForUser, invoked
 * reflectively on a TrustManager fetched lazily from Koin. reflectionTest locks and then unlocks
 * the calling user. Errors are not caught here and propagate.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.app.trust.TrustManager
import android.os.UserHandle

import com.samsung.knox.common.reflection.test.ReflectionTest

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.samsung.android.framework.semGetMyUserId

class TrustManagerWrapperImpl : KoinComponent,
    TrustManagerWrapper,
    ReflectionTest {
    private val trustManagerDelegate =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            get<TrustManager>()
        }
    private val trustManager by trustManagerDelegate

    /**
     * The framework method takes the user id first and the flag second, the reverse of this
     * wrapper's parameters, so invoke passes (userId, locked). For example, locked=true and
     * userId=10 calls setDeviceLockedForUser(10, true).
     */
    private fun setDeviceLockedForUserInner(
        locked: Boolean,
        userId: Int,
    ) {
        val cls =
            Class.forName(TrustManager::class.java.name)
        val methodSetDeviceLockedForUser =
            cls.getDeclaredMethod(
                "setDeviceLockedForUser",
                *arrayOf<Class<*>>(
                    Integer.TYPE,
                    java.lang.Boolean.TYPE,
                ),
            )
        methodSetDeviceLockedForUser.isAccessible = true
        methodSetDeviceLockedForUser.invoke(trustManager, userId, locked)
    }

    override fun reflectionTest(activity: Activity) {
        val userID = semGetMyUserId()
        // Locking first and unlocking second leaves the flag false when the test ends. If the
        // first call throws, the unlock never runs.
        setDeviceLockedForUserInner(true, userID)
        setDeviceLockedForUserInner(false, userID)
    }
}
