/*
 * Queries and changes the cross-profile interaction app-op for packages by calling
 * CrossProfileApps methods through reflection on a system service fetched once at construction.
 * Each method catches the reflection exceptions and records them in the dump's exception history.
 * A failure therefore leaves the caller with false from the query and no signal from the two
 * setters.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.Context
import android.content.pm.CrossProfileApps

import com.samsung.android.appseparation.common.dump.AppSeparationDump

import java.lang.reflect.InvocationTargetException

class CrossProfileAppsWrapper(context: Context) : ICrossProfileApps {
    /**
     * Fetched once per wrapper, and all three methods invoke their reflected method on this
     * instance.
     */
    private val crossProfileApps = context.getSystemService(CrossProfileApps::class.java)

    override fun canConfigureInteractAcrossProfiles(packageName: String): Boolean {
        try {
            val crossProfileAppsClass = Class.forName(CrossProfileApps::class.java.name)
            val method = crossProfileAppsClass.getMethod(
                "canConfigureInteractAcrossProfiles", String::class.java
            )
            method.isAccessible = true
            // The cast unboxes the Boolean result. False is also what the caller sees when any
            // reflection step fails, so a false result cannot tell "not allowed" apart from
            // "lookup failed".
            return method.invoke(crossProfileApps, packageName) as Boolean
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        return false
    }

    override fun setInteractAcrossProfilesAppOp(packageName: String, newMode: Int) {
        try {
            val crossProfileAppsClass = Class.forName(CrossProfileApps::class.java.name)
            val method = crossProfileAppsClass.getMethod(
                "setInteractAcrossProfilesAppOp", String::class.java, Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            method.invoke(crossProfileApps, packageName, newMode)
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    override fun clearInteractAcrossProfilesAppOps() {
        try {
            val crossProfileAppsClass = Class.forName(CrossProfileApps::class.java.name)
            val method = crossProfileAppsClass.getMethod("clearInteractAcrossProfilesAppOps")
            method.isAccessible = true
            method.invoke(crossProfileApps)
        } catch (e: InvocationTargetException) {
            // Records the target's own exception, unwrapped from the reflection wrapper.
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
