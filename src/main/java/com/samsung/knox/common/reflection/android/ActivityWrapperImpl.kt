/*
 * Starts an activity for a result as a given user by calling the Activity method
 * startActivityForResultAsUser reflectively. The only caller is the reflection test, which opens a
 * debug screen activity for the current user with request code 1000. Reflection failures are not
 * caught, so they reach whoever runs the test.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.content.Intent
import android.os.UserHandle
import com.samsung.knox.common.reflection.test.ReflectionTest
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.samsung.android.framework.semGetMyUserId
import com.samsung.android.framework.semOf

internal class ActivityWrapperImpl : ActivityWrapper, KoinComponent, ReflectionTest {
    private fun startActivityForResultAsUserInner(
        activity: Activity,
        intent: Intent,
        requestCode: Int,
        userId: Int
    ) {
        // getMethod finds only public methods, and the user id is passed as the value semOf
        // returns for it.
        Class.forName(Activity::class.java.name)
            .getMethod(
                "startActivityForResultAsUser",
                Intent::class.java,
                Int::class.javaPrimitiveType,
                UserHandle::class.java
            )
            .invoke(activity, intent, requestCode, semOf(userId))
    }

    /**
     * The intent comes from Koin, and only its target class is set before launching.
     */
    override fun reflectionTest(activity: Activity) {
        val intent: Intent = get()
        intent.setClassName(
            "com.samsung.knox.securefolder",
            "com.samsung.knox.launcher.debugscreen.view.DebugScreenActivity"
        )
        startActivityForResultAsUserInner(
            activity = activity,
            intent = intent,
            requestCode = 1000,
            userId = semGetMyUserId()
        )
    }
}
