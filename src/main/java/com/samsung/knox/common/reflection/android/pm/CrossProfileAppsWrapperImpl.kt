/*
 * Clears the app ops for interacting across profiles by calling a hidden CrossProfileApps method
 * through reflection on a Koin-injected instance. The method is looked up by name on each call and
 * invoked with no arguments. Reflection failures are printed and swallowed, so callers get no
 * result or error back. reflectionTest runs the same call.
 */
package com.samsung.knox.common.reflection.android.pm

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.app.Activity
import android.content.pm.CrossProfileApps

import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException

class CrossProfileAppsWrapperImpl : CrossProfileAppsWrapper, ReflectionTest, KoinComponent {

    /**
     * Resolved lazily by Koin on first access.
     */
    private val crossProfileApps: CrossProfileApps by inject()

    override fun clearInteractAcrossProfilesAppOps() {
        try {
            // Hidden API, called through reflection
            val clazz = Class.forName(CrossProfileApps::class.java.name)
            clazz.getMethod("clearInteractAcrossProfilesAppOps").apply {
                isAccessible = true
                invoke(crossProfileApps)
            }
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

    override fun reflectionTest(activity: Activity) {
        clearInteractAcrossProfilesAppOps()
    }
}
