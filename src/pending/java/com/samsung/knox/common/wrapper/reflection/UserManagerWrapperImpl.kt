/*
 * Implements UserManagerWrapper by calling UserManager methods that are looked up by name through
 * reflection on an injected UserManager. Each call finds the declared method by its exact
 * parameter types, makes it accessible, invokes it and converts the result: UserInfo becomes
 * UserInfoData, while profile creation and the parent lookup reduce to an id. Reflection failures
 * are printed and replaced by a per-method fallback (false, an empty list, -10000 or no effect),
 * except in getUserInfo, which throws instead.
 */
package com.samsung.knox.common.wrapper.reflection

import android.content.pm.UserInfo
import android.os.RemoteException
import android.os.UserHandle
import android.os.UserManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.lang.reflect.InvocationTargetException

class UserManagerWrapperImpl : UserManagerWrapper, KoinComponent {

    /**
     * Resolved from Koin on first access, so a missing UserManager binding only shows up when a
     * wrapper method first runs.
     */
    private val userManager by inject<UserManager>()

    /**
     * @return -10000 if the parent couldn't be retrieved, else the id of the parent
     */
    override fun getProfileIdOfParent(userId: Int): Int {
        // A null parent or any failure swallowed by getProfileParent reaches the elvis; e.g. if
        // getProfileParent returns null for userId 10, the caller gets -10000.
        return getProfileParent(userId)?.id ?: -10000
    }

    private fun getProfileParent(userId: Int): UserInfo? {
        var result: UserInfo? = null
        try {
            val clazz = Class.forName(UserManager::class.java.name)
            // Int::class.javaPrimitiveType is int.class, so this matches a method taking a
            // primitive int; the boxed Integer class would raise NoSuchMethodException.
            val target = clazz.getDeclaredMethod(
                "getProfileParent", Int::class.javaPrimitiveType
            )
            // Lets the invocation proceed even if the declared method is not public.
            target.isAccessible = true
            // The Int argument is boxed for invoke, and a null return is kept as null.
            result = target.invoke(userManager, userId) as UserInfo?

        } catch (e: InvocationTargetException) {
            e.printStackTrace()

        } catch (e: NoSuchMethodException) {
            e.printStackTrace()

        } catch (e: IllegalAccessException) {
            e.printStackTrace()

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()

        } catch (e: RemoteException) {
            throw e
        }

        return result
    }

    override fun getUserInfoData(userId: Int): UserInfoData {
        // getUserInfo throws IllegalArgumentException when the lookup fails, so no partly filled
        // UserInfoData is ever returned.
        val info: UserInfo = getUserInfo(userId)
        return createUserInfoData(info)
    }

    /**
     * Copies only these seven fields, so callers do not depend on the UserInfo type.
     */
    private fun createUserInfoData(info: UserInfo): UserInfoData {
        return UserInfoData(
            id = info.id,
            isInitialized = info.isInitialized,
            isEnabled = info.isEnabled,
            isDeviceCompromised = info.isDeviceCompromised,
            isSuperLocked = info.isSuperLocked,
            isSecureFolder = info.isSecureFolder,
            isManagedProfile = info.isManagedProfile
        )
    }

    override fun getUserInfoDataList(userId: Int): List<UserInfoData> {
        // Keeps profile order; e.g. entries with ids 0 and 150 give two UserInfoData with ids 0
        // and 150, and a failed lookup gives an empty list.
        return getProfiles(userId).map { createUserInfoData(it) }
    }

    private fun getProfiles(userId: Int): List<UserInfo> {
        var result: List<UserInfo>? = null
        try {
            val clazz = Class.forName(UserManager::class.java.name)
            val target = clazz.getDeclaredMethod(
                "getProfiles", Int::class.javaPrimitiveType
            )
            target.isAccessible = true
            result = target.invoke(userManager, userId) as List<UserInfo>

        } catch (e: InvocationTargetException) {
            e.printStackTrace()

        } catch (e: NoSuchMethodException) {
            e.printStackTrace()

        } catch (e: IllegalAccessException) {
            e.printStackTrace()

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()

        } catch (e: RemoteException) {
            throw e
        }

        // Empty list when the call failed, so getUserInfoDataList needs no null handling.
        return result ?: listOf()
    }

    private fun getUserInfo(userId: Int): UserInfo {
        var result: UserInfo? = null
        try {
            val clazz = Class.forName(UserManager::class.java.name)
            val target = clazz.getDeclaredMethod(
                "getUserInfo", Int::class.javaPrimitiveType
            )
            target.isAccessible = true
            result = target.invoke(userManager, userId) as UserInfo

        } catch (e: InvocationTargetException) {
            e.printStackTrace()

        } catch (e: NoSuchMethodException) {
            e.printStackTrace()

        } catch (e: IllegalAccessException) {
            e.printStackTrace()

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()

        } catch (e: RemoteException) {
            throw e
        }

        // Unlike the other lookups, this one has no neutral fallback: a failed reflective call
        // becomes an IllegalArgumentException.
        return result ?: throw IllegalArgumentException("getUserInfo() - occur exception")
    }


    override fun hasUserRestriction(restrictionKey: String, userHandle: UserHandle): Boolean {
        var result = false
        try {
            val clazz = Class.forName(UserManager::class.java.name)
            val target = clazz.getDeclaredMethod(
                "hasUserRestriction", String::class.java, UserHandle::class.java
            )
            target.isAccessible = true
            result = target.invoke(userManager, restrictionKey, userHandle) as Boolean

        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            throw e
        }

        // False after a failed call, which callers cannot tell apart from the restriction not
        // being set.
        return result
    }

    override fun removeUserEvenWhenDisallowed(userHandle: Int): Boolean {
        var result = false
        try {
            val clazz = Class.forName(UserManager::class.java.name)
            val target = clazz.getDeclaredMethod(
                "removeUserEvenWhenDisallowed", Int::class.javaPrimitiveType
            )
            target.isAccessible = true
            // Passes the platform's Boolean back as is; false also covers every caught failure.
            result = target.invoke(userManager, userHandle) as Boolean

        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            throw e
        }

        return result
    }

    override fun setUserRestriction(key: String, value: Boolean, userHandle: UserHandle) {
        try {
            val clazz = Class.forName(UserManager::class.java.name)
            // In Kotlin, Boolean::class.java yields the primitive boolean class, matching a
            // boolean second parameter.
            val target = clazz.getDeclaredMethod(
                "setUserRestriction",
                String::class.java, Boolean::class.java, UserHandle::class.java
            )
            target.isAccessible = true
            // Any return value is ignored, and failures are only printed, so the caller gets no
            // signal that the restriction was not applied.
            target.invoke(userManager, key, value, userHandle)

        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: RemoteException) {
            throw e
        }
    }

    override fun createProfileForUserEvenWhenDisallowed(
        name: String?,
        userType: String,
        flags: Int,
        userId: Int,
        disallowedPackages: Array<String>
    ): Int {
        try {
            val clazz = Class.forName(UserManager::class.java.name)
            // The last type is String[].class, taken from an empty String array.
            val target = clazz.getDeclaredMethod(
                "createProfileForUserEvenWhenDisallowed",
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                (arrayOf<String>().javaClass)
            )
            target.isAccessible = true
            // Only the id of the created UserInfo is returned, and a null result becomes -10000,
            // the same value returned on failure.
            return (target.invoke(
                userManager,
                name,
                userType,
                flags,
                userId,
                disallowedPackages
            ) as UserInfo?)?.id ?: -10000

        } catch (e: InvocationTargetException) {
            e.printStackTrace()

        } catch (e: NoSuchMethodException) {
            e.printStackTrace()

        } catch (e: IllegalAccessException) {
            e.printStackTrace()

        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // Reached only after one of the caught exceptions, since the try block returns on success.
        return -10000
    }
}
