/*
 * Reads and writes Android system and secure settings, either through the public
 * Settings.Secure.getInt or, for a given user, through per-user accessor methods found on
 * Settings.System or Settings.Secure by reflection. Each public per-user method delegates to a
 * private Inner method. That method picks the class from targetClassName, looks up the accessor by
 * exact signature and invokes it statically with the injected context's ContentResolver. The
 * public method turns any thrown exception into a fallback value, while reflectionTest runs each
 * Inner method once unguarded, so reflection failures reach its caller.
 */
package com.samsung.knox.common.reflection.knox

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.graphics.Color
import android.os.UserHandle
import android.provider.Settings
import com.samsung.knox.common.reflection.test.ReflectionTest
import java.lang.reflect.InvocationTargetException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.samsung.android.framework.semGetMyUserId

class SettingsWrapperImpl: KoinComponent, SettingsWrapper, ReflectionTest {
    /**
     * Resolved from Koin on first access, so a Context definition must be registered before any
     * method here runs.
     */
    private val context: Context by inject()

    override fun getIntForSecure(name: String, def: Int): Int {
        // Any exception from the lookup is caught and def is returned in its place.
        return try {
            Settings.Secure.getInt(context.contentResolver, name, def)
        } catch (e: java.lang.Exception) {
            def
        }
    }
    @Throws(
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        ClassNotFoundException::class
    )
    /**
     * Only "system" and "secure" select a class; any other targetClassName returns -1 without
     * reflection, and getIntForUser passes that -1 on rather than def.
     */
    private fun getIntForUserInner(name: String, def: Int, userHandle: Int, targetClassName: String): Int {
        val klass = when (targetClassName) {
            "system" -> Class.forName(Settings.System::class.java.name)
            "secure" -> Class.forName(Settings.Secure::class.java.name)
            else -> return -1
        }

        // The parameter list must match the target exactly, with primitive int rather than boxed
        // Integer, or getDeclaredMethod throws NoSuchMethodException.
        val getIntForUserMethod =
            klass.getDeclaredMethod(
                "getIntForUser",
                ContentResolver::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
        // Lets invoke proceed even when the member is not public to this caller.
        getIntForUserMethod.isAccessible = true
        // The null receiver makes this a static call; def and userHandle are boxed for invoke, and
        // an exception thrown inside the settings method arrives wrapped in
        // InvocationTargetException.
        return getIntForUserMethod.invoke(null, context.contentResolver, name, def, userHandle) as Int
    }
    @Throws(
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        ClassNotFoundException::class
    )
    /**
     * Like the four-argument overload but without a default, so the result for a missing setting
     * is left to the settings method itself.
     */
    private fun getIntForUserInner(name: String, userHandle: Int, targetClassName: String): Int {
        val klass = when (targetClassName) {
            "system" -> Class.forName(Settings.System::class.java.name)
            "secure" -> Class.forName(Settings.Secure::class.java.name)
            else -> return -1
        }
        val getIntForUserMethod =
            klass.getDeclaredMethod(
                "getIntForUser",
                ContentResolver::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
            )
        getIntForUserMethod.isAccessible = true
        return getIntForUserMethod.invoke(null, context.contentResolver, name, userHandle) as Int
    }

    @Throws(
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        ClassNotFoundException::class
    )
    /**
     * Returns null for an unknown targetClassName and passes on whatever the settings method
     * returns, which may also be null.
     */
    private fun getStringForUserInner(name: String, userHandle: Int, targetClassName: String): String? {
        val klass = when (targetClassName) {
            "system" -> Class.forName(Settings.System::class.java.name)
            "secure" -> Class.forName(Settings.Secure::class.java.name)
            else -> return null
        }
        val getStringForUserMethod =
            klass.getDeclaredMethod(
                "getStringForUser",
                ContentResolver::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
            )
        getStringForUserMethod.isAccessible = true
        return getStringForUserMethod.invoke(
            null, context.contentResolver, name, userHandle
        ) as String?
    }

    @Throws(
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        ClassNotFoundException::class
    )
    /**
     * Returns false for an unknown targetClassName; otherwise the result of putIntForUser is
     * passed on, and a non-Boolean result fails the cast.
     */
    private fun putIntForUserInner(name: String, value: Int, userHandle: Int, targetClassName: String): Boolean {
        val klass = when (targetClassName) {
            "system" -> Class.forName(Settings.System::class.java.name)
            "secure" -> Class.forName(Settings.Secure::class.java.name)
            else -> return false
        }
        val putIntForUserMethod =
            klass.getDeclaredMethod(
                "putIntForUser",
                ContentResolver::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
        putIntForUserMethod.isAccessible = true
        return putIntForUserMethod.invoke(null, context.contentResolver, name, value, userHandle) as Boolean
    }

    @Throws(
        NoSuchMethodException::class,
        InvocationTargetException::class,
        IllegalAccessException::class,
        ClassNotFoundException::class
    )
    /**
     * value may be null and is handed to putStringForUser unchanged.
     */
    private fun putStringForUserInner(name: String, value: String?, userHandle: Int, targetClassName: String): Boolean {
        val klass = when (targetClassName) {
            "system" -> Class.forName(Settings.System::class.java.name)
            "secure" -> Class.forName(Settings.Secure::class.java.name)
            else -> return false
        }
        val putStringForUserMethod =
            klass.getDeclaredMethod(
                "putStringForUser",
                ContentResolver::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType
            )
        putStringForUserMethod.isAccessible = true
        return putStringForUserMethod.invoke(null, context.contentResolver, name, value, userHandle) as Boolean
    }

    /**
     * Calls each private reflective helper once with fixed names and users, letting any lookup or
     * invocation exception escape; the putIntForUserInner and putStringForUserInner calls write
     * values, so running this changes stored settings.
     */
    override fun reflectionTest(activity: Activity){
        getIntForUserInner(
            "qs_detail_content_secondary_text_color",  Color.BLACK, UserHandle.USER_OWNER,
            "system"
        )

        getIntForUserInner(
            "lock_screen_allow_private_notifications", semGetMyUserId(), "secure"
        )
        putIntForUserInner(
            "caller_id_to_show_Secure Folder", 0x1, UserHandle.USER_OWNER, "system"
        )

        getStringForUserInner("secure_folder_name", UserHandle.USER_OWNER, "secure")
        putStringForUserInner("samsungaccount", "test", UserHandle.USER_OWNER, "secure")
    }

    /**
     * Each catch branch, including the final Exception one that also covers a failed Int cast,
     * prints the stack trace and returns def.
     */
    override fun getIntForUser(
        name: String, def: Int, userHandle: Int, targetClassName: String
    ):  Int {
        return try {
            getIntForUserInner(name, def, userHandle, targetClassName)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            def
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            def
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            def
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            def
        }
        catch (e: Exception) {
            e.printStackTrace()
            def
        }
    }

    /**
     * Any exception, including a failed Boolean cast, is printed and reported as false, the same
     * value an unsuccessful write returns.
     */
    override fun putIntForUser(name: String, value: Int, userHandle: Int, targetClassName: String): Boolean {
        return try {
            putIntForUserInner(name, value, userHandle, targetClassName)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Never returns null: a null setting, an unknown targetClassName and every exception all
     * become the empty string, so callers cannot tell them apart.
     */
    override fun getStringForUser(
        name: String,  userHandle: Int, targetClassName: String
    ): String {
        return try {
            getStringForUserInner(name, userHandle, targetClassName) ?: ""
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            ""
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            ""
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            ""
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
           ""
        }
        catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
    /**
     * Each failure is printed and reported as false, the same value an unknown targetClassName or
     * an unsuccessful write gives.
     */
    override fun putStringForUser(
        name: String,
        value: String?,
        userHandle: Int,
        targetClassName: String
    ): Boolean {
        return try {
            putStringForUserInner(name, value, userHandle, targetClassName)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            false
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            false
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            false
        }
        catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
