/*
 * Calls hidden SemPersonaManager methods through reflection for a given user id. Each private
 * Inner method looks up its target by name and exact parameter types with getDeclaredMethod, makes
 * it accessible and invokes it. The receiver is the Koin-injected personaManager for instance
 * methods, or null for static ones. The public wrappers run an Inner method, print any of the four
 * reflection exceptions, and fall back to doing nothing or returning false. reflectionTest, from
 * ReflectionTest, calls most Inner methods directly in a fixed order, so a missing or failing
 * method surfaces as a thrown exception.
 */
package com.samsung.knox.common.reflection.knox

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.UserHandle

import com.samsung.android.knox.SemPersonaManager
import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException
import com.samsung.android.framework.semGetMyUserId

class SemPersonaManagerWrapperImpl : SemPersonaManagerWrapper, KoinComponent, ReflectionTest {

    /**
     * Koin's inject() resolves this lazily on first access, so building the wrapper does not need
     * the manager registered yet. The instance-method Inner calls use it as their receiver.
     */
    private val personaManager: SemPersonaManager by inject()

    /**
     * Not part of SemPersonaManagerWrapper. It prints the four reflection exceptions and swallows
     * them, so callers get no signal that the timer was not refreshed.
     */
    fun refreshLockTimer(userId: Int) {
        try {
            refreshLockTimerInner(userId)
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

    /**
     * Any reflection failure is printed and ignored; other exceptions thrown by the call still
     * propagate.
     */
    override fun setAppSeparationDefaultPolicy(userId: Int) {
        try {
            setAppSeparationDefaultPolicyInner(userId)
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

    /**
     * Makes the same reflective setAttributes call through setAttributeInner. It returns that
     * method's Boolean, or false when one of the four reflection exceptions is caught.
     */
    fun setAttribute(userId: Int, attr: Int): Boolean {
        try {
            return setAttributeInner(userId, attr)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }

        // Reached only after a caught exception, because the try block returns on success.
        return false
    }

    /**
     * False means either that the platform call returned false or that reflection failed; the two
     * cases cannot be told apart here.
     */
    override fun setAttributes(userId: Int, attr: Int): Boolean {
        try {
            return setAttributesInner(userId, attr)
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

    /**
     * Reaches each reflected method once for the current user. The Inner calls are not wrapped, so
     * the first failure stops the sequence and propagates to the caller. refreshLockTimer and
     * setAttribute go through their catching wrappers instead.
     */
    override fun reflectionTest(activity: Activity) {
        val userId = semGetMyUserId()

        setAttributesInner(userId, 1073741824)
        setAppSeparationDefaultPolicyInner(userId)
        getSecureFolderPolicyInner("DisallowPackage", userId)
        getRCPDataPolicyInner("Notifications", "knox-sanitize-data-lockscreen")
        isShareClipboardDataToOwnerAllowedInner(userId)
        // Writes "test" to the same Notifications policy property that was read earlier in this
        // sequence.
        setRCPDataPolicyInner("Notifications", "knox-sanitize-data-lockscreen", "test")
        // The reflected parameter type MutableList is java.util.List at runtime, so a read-only
        // empty Kotlin list still matches.
        setSecureFolderPolicyInner("DefaultPackage", emptyList(), userId)
        // get() resolves a Context from Koin. getSecureFolderIdInner uses a null receiver, so this
        // is a static call.
        getSecureFolderIdInner(get())
        isDOEnabledInner(userId)
        refreshLockTimer(userId)
        setAttribute(userId, 268435456)
        // The title and description are null. The result is cast to a nullable Intent, so a null
        // return does not fail the cast.
        createConfirmProfileCredentialIntentInner(null, null, semGetMyUserId())
    }

    private fun createConfirmProfileCredentialIntentInner(title: CharSequence?, description: CharSequence?, userId: Int): Intent? {
        // getDeclaredMethod matches only methods declared on SemPersonaManager itself with exactly
        // these parameter types. Int::class.javaPrimitiveType is the primitive int, not Integer.
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("createConfirmProfileCredentialIntent", CharSequence::class.java, CharSequence::class.java, Int::class.javaPrimitiveType)
        // Setting isAccessible lets invoke reach non-public methods; without it a non-public
        // target throws IllegalAccessException.
        method.isAccessible = true
        return method.invoke(personaManager, title, description, userId) as Intent?
    }

    private fun getRCPDataPolicyInner(name: String, policyProperty: String): String? {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("getRCPDataPolicy", String::class.java, String::class.java)
        method.isAccessible = true
        return method.invoke(personaManager, name, policyProperty) as String?
    }

    private fun getSecureFolderIdInner(context: Context): Int {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("getSecureFolderId", Context::class.java)
        method.isAccessible = true
        // A null receiver requires getSecureFolderId to be static. The boxed Integer result is
        // cast back to Int.
        return method.invoke(null, context) as Int
    }

    private fun getSecureFolderPolicyInner(key: String, userId: Int): List<String>? {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("getSecureFolderPolicy", String::class.java, Int::class.javaPrimitiveType)
        method.isAccessible = true
        // Unchecked cast: only the List itself is checked at runtime, not its element type.
        return method.invoke(personaManager, key, userId) as List<String>?
    }

    private fun isDOEnabledInner(userId: Int): Boolean {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("isDoEnabled", Int::class.javaPrimitiveType)
        method.isAccessible = true
        return method.invoke(null, userId) as Boolean
    }

    private fun isShareClipboardDataToOwnerAllowedInner(userId: Int): Boolean {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("isShareClipboardDataToOwnerAllowed", Int::class.javaPrimitiveType)
        method.isAccessible = true
        return method.invoke(personaManager, userId) as Boolean
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun refreshLockTimerInner(userId: Int) {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("refreshLockTimer", Int::class.javaPrimitiveType)
        method.isAccessible = true
        // Static call through a null receiver; any return value is discarded.
        method.invoke(null, userId)
    }

    private fun setAppSeparationDefaultPolicyInner(userId: Int) {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("setAppSeparationDefaultPolicy", Int::class.javaPrimitiveType)
        method.isAccessible = true
        // Instance call on personaManager, which triggers its lazy Koin resolution if that has not
        // happened yet.
        method.invoke(personaManager, userId)
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun setAttributeInner(userId: Int, attr: Int): Boolean {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("setAttributes", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        method.isAccessible = true
        // Static setAttributes(int, int). The Int arguments are boxed for invoke and unboxed back
        // to the int parameters.
        return method.invoke(null, userId, attr) as Boolean
    }

    private fun setAttributesInner(userId: Int, attr: Int): Boolean {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("setAttributes", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        method.isAccessible = true
        return method.invoke(null, userId, attr) as Boolean
    }

    private fun setRCPDataPolicyInner(appName: String, policyProperty: String, value: String) {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("setRCPDataPolicy", String::class.java, String::class.java, String::class.java)
        method.isAccessible = true
        method.invoke(personaManager, appName, policyProperty, value)
    }

    private fun setSecureFolderPolicyInner(key: String, packageList: List<String>, userId: Int) {
        val method = Class.forName(SemPersonaManager::class.java.name).getDeclaredMethod("setSecureFolderPolicy", String::class.java, MutableList::class.java, Int::class.javaPrimitiveType)
        method.isAccessible = true
        method.invoke(personaManager, key, packageList, userId)
    }
}
