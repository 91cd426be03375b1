/*
 * Reads and writes integer entries of Settings.Secure, with the ContentResolver resolved from Koin
 * on first use. getInt uses the public API and returns def on any exception. getIntForUser and
 * putIntForUser reach the hidden per-user static methods by reflection. They fall back to def or
 * false when one of the four reflection exceptions is caught. reflectionTest writes
 * user_setup_complete for the current user and then reads it back.
 */
package com.samsung.knox.common.reflection.knox

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import android.app.Activity
import android.content.ContentResolver
import android.os.UserHandle
import android.provider.Settings

import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException
import com.samsung.android.framework.semGetMyUserId

class SettingsSecureWrapperImpl : SettingsSecureWrapper, ReflectionTest, KoinComponent {

    private val contentResolver: ContentResolver by lazy { get() }

    override fun getInt(name: String, def: Int): Int {
        try {
            // Settings.Secure.getInt returns def when the name is missing or not an integer. Any
            // exception, not only reflection ones, is printed and also yields def.
            return Settings.Secure.getInt(contentResolver, name, def)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return def
    }
    fun getIntForUser(name: String, def: Int, userHandle: Int): Int {
        try {
            // Settings.Secure::class.java.name is the nested binary name with a dollar sign, which
            // is the form Class.forName accepts.
            val method = Class.forName(Settings.Secure::class.java.name)
                .getDeclaredMethod(
                    "getIntForUser",
                    ContentResolver::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )

            method.isAccessible = true

            // Null receiver because the target is static; the boxed result is cast to Int.
            return method.invoke(null, contentResolver, name, def, userHandle) as Int

        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return def
    }

    override fun putIntForUser(name: String, value: Int, userHandle: Int): Boolean {
        try {
            val method = Class.forName(Settings.Secure::class.java.name)
                .getDeclaredMethod(
                    "putIntForUser",
                    ContentResolver::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
            method.isAccessible = true
            // False covers both a platform write that reported failure and a caught reflection
            // exception.
            return method.invoke(null, contentResolver, name, value, userHandle) as Boolean
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        return false
    }

    override fun reflectionTest(activity: Activity) {
        putIntForUser("user_setup_complete", 1, semGetMyUserId())
        // Reads back the value just written. The result is discarded, so only the lookup and
        // invocation are exercised.
        getIntForUser("user_setup_complete", 1, semGetMyUserId())
    }
}
