/*
 * Reads and writes integer Settings.Secure values for a chosen user. It calls
 * Settings.Secure.putIntForUser and getIntForUser through reflection as static methods. Failures
 * in lookup or invocation are recorded in AppSeparationDump rather than thrown. Each method then
 * returns a fallback: false for a write, the caller's default for a read.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.ContentResolver
import android.provider.Settings
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import java.lang.reflect.InvocationTargetException

class SecureWrapper : ISecureWrapper {
    /**
     * Returns the platform's Boolean result, or false on any caught failure, so false covers both
     * a refused write and a failed call. Example: putIntForUser(cr, name, 1, 10) that fails in
     * lookup records the exception and returns false.
     */
    override fun putIntForUser(
        contentResolver: ContentResolver,
        name: String,
        value: Int,
        userHandle: Int
    ): Boolean {
        try {
            return Class.forName(Settings.Secure::class.java.name)
                .getDeclaredMethod(
                    "putIntForUser",
                    ContentResolver::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                .apply {
                    isAccessible = true
                }
                .run {
                    // The receiver is null because the looked-up method is static.
                    invoke(
                        null,
                        contentResolver,
                        name,
                        value,
                        userHandle
                    )
                } as Boolean
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        return false
    }

    /**
     * Returns the value stored for userHandle, or def when the setting is absent or when
     * reflection fails. A caller seeing def cannot tell a missing setting from a failed call.
     */
    override fun getIntForUser(
        contentResolver: ContentResolver,
        name: String,
        def: Int,
        userHandle: Int
    ): Int {
        try {
            return Class.forName(Settings.Secure::class.java.name)
                .getDeclaredMethod(
                    "getIntForUser",
                    ContentResolver::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                .apply {
                    isAccessible = true
                }
                .run {
                    // Static call with a null receiver; def is passed through so the platform can
                    // return it when no value is stored.
                    invoke(
                        null,
                        contentResolver,
                        name,
                        def,
                        userHandle
                    )
                } as Int
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        return def
    }
}
