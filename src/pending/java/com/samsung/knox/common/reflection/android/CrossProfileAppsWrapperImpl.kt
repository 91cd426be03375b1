/*
 * Clears the interact-across-profiles app-ops on the Koin-injected CrossProfileApps by finding the
 * method by name at runtime, not by a direct call. reflectionTest runs the same call, so a test
 * screen can exercise the lookup. Any reflection failure has its stack trace printed and is then
 * dropped, so the caller gets no sign that nothing was cleared.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.content.pm.CrossProfileApps

import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class CrossProfileAppsWrapperImpl : CrossProfileAppsWrapper, ReflectionTest, KoinComponent {

    private val crossProfileApps: CrossProfileApps by inject()
    override fun getKoin(): Koin = GlobalContext.get()

    override fun reflectionTest(activity: Activity) {
        clearInteractAcrossProfilesAppOps()
    }

    override fun clearInteractAcrossProfilesAppOps() {
        try {
            // Class.forName on the class's own name gives the same Class object as
            // CrossProfileApps::class.java.
            val clssProfileApps = Class.forName(CrossProfileApps::class.java.name)
            // getMethod finds public methods only, and the empty argument list matches the
            // no-argument overload.
            val method = clssProfileApps.getMethod("clearInteractAcrossProfilesAppOps")
            method.isAccessible = true
            // The return value is discarded, and an exception from inside the method arrives
            // wrapped in InvocationTargetException.
            method.invoke(crossProfileApps)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
