/*
 * Builds a hidden per-user Environment object through reflection and asks it for that user's
 * external storage directory; reflectionTest runs this for the calling user. No exception is
 * caught here, so any lookup or invocation failure propagates out of reflectionTest.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.os.UserHandle

import com.samsung.knox.common.reflection.test.ReflectionTest

import java.io.File
import com.samsung.android.framework.semGetMyUserId

class EnvironmentWrapperImpl : EnvironmentWrapper,
    ReflectionTest {

    private fun getExternalStorageDirectoryInner(userId: Int): File? {
        val cls = Class.forName("android.os.Environment\$UserEnvironment")
        // The constructor takes a primitive int user id. newInstance creates a new object on every
        // call, so nothing is cached between calls.
        val userEnv = cls.getDeclaredConstructor(
            *arrayOf<Class<*>?>(
                Int::class.javaPrimitiveType
            )
        )
        userEnv.setAccessible(true)
        val environment = userEnv.newInstance(userId)
        val getExternalStorageAccessible = cls.getDeclaredMethod("getExternalStorageDirectory")
        getExternalStorageAccessible.setAccessible(true)
        if (environment != null) {
            return getExternalStorageAccessible.invoke(environment) as File?
        }
        return null
    }

    override fun reflectionTest(activity: Activity) {
        val userID = semGetMyUserId()
        getExternalStorageDirectoryInner(userID)
    }
}
