/*
 * Launches an activity for a result as a given user by calling the Activity method of that name
 * through reflection.
 */
package com.samsung.android.appseparation.common.wrapper

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import android.os.UserHandle

import com.samsung.android.appseparation.common.dump.AppSeparationDump

import java.lang.reflect.InvocationTargetException

class ActivityWrapper : IActivity {
    override fun startActivityForResultAsUser(
        activity: Activity, intent: Intent, requestCode: Int, user: UserHandle
    ) {
        try {
            val activityClass = Class.forName(Activity::class.java.name)
            // The lookup matches the exact parameter list of Intent, primitive int and UserHandle,
            // so passing the boxed Integer class here would raise NoSuchMethodException.
            val startActivityForResultAsUser = activityClass.getMethod(
                "startActivityForResultAsUser",
                Intent::class.java,
                Int::class.javaPrimitiveType,
                UserHandle::class.java
            )

            startActivityForResultAsUser.invoke(activity, intent, requestCode, user)
        } catch (e: InvocationTargetException) {
            // Reflection failures are recorded and swallowed, so the caller gets no sign that the
            // launch failed. An invocation failure records the exception the target itself threw.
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
