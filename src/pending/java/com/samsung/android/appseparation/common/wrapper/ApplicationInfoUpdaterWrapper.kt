/*
 * Changes this app's launcher icon and label through an enterprise device manager class found by
 * name at run time, so the code compiles without that library. Both methods follow the same chain:
 * get the manager instance for a context, ask it for its application policy object, then look up
 * and invoke the policy's change method with the app's own hard-coded package name. Any reflection
 * failure is recorded in the dump's exception history and the call returns normally.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.Context

import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.log.AppSeparationLog

import java.lang.reflect.InvocationTargetException

class ApplicationInfoUpdaterWrapper : IApplicationInfoUpdater {
    private val tag = javaClass.simpleName

    override fun changeMyAppIcon(context: Context, byteArray: ByteArray) {
        try {
            val edmClass = Class.forName("com.samsung.android.knox.EnterpriseDeviceManager")
            val getInstance = edmClass.getMethod("getInstance", Context::class.java)
            // getInstance is static, hence the null receiver. The returned manager is the receiver
            // for getApplicationPolicy below.
            val edm = getInstance.invoke(null, context)

            val getApplicationPolicy = edmClass.getMethod("getApplicationPolicy")
            val applicationPolicy = getApplicationPolicy.invoke(edm)

            // The policy method is looked up on the runtime class of the returned object, not on a
            // declared type. A null policy makes the !! throw a NullPointerException, which is not
            // among the caught exceptions and reaches the caller.
            val changeApplicationIcon = applicationPolicy!!.javaClass.getMethod(
                "changeApplicationIcon", String::class.java, ByteArray::class.java
            )

            AppSeparationLog.d(
                "$tag::changeMyAppIcon() changeApplicationIcon packageName=com.samsung.android.appseparation," +
                        " byteArray.size=${byteArray.size}"
            )
            changeApplicationIcon.invoke(
                applicationPolicy, "com.samsung.android.appseparation", byteArray
            )
        } catch (e: InvocationTargetException) {
            // Unwraps the exception thrown inside the policy call so the history shows the real
            // cause rather than the reflection wrapper.
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    override fun changeMyAppName(context: Context, name: String) {
        try {
            val edmClass = Class.forName("com.samsung.android.knox.EnterpriseDeviceManager")
            val getInstance = edmClass.getMethod("getInstance", Context::class.java)
            val edm = getInstance.invoke(null, context)

            val getApplicationPolicy = edmClass.getMethod("getApplicationPolicy")
            val applicationPolicy = getApplicationPolicy.invoke(edm)

            val changeApplicationName = applicationPolicy!!.javaClass.getMethod(
                "changeApplicationName", String::class.java, String::class.java
            )

            AppSeparationLog.d(
                "$tag::changeMyAppLabel() changeApplicationName packageName=com.samsung.android.appseparation, label=$name"
            )

            changeApplicationName.invoke(applicationPolicy, "com.samsung.android.appseparation", name)
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }
}
