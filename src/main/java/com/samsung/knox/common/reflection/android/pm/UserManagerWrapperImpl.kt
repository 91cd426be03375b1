/*
 * Reaches hidden UserManager operations (profile creation and removal, user restrictions, profile
 * parents and lists, user info) by looking each method up by name through reflection and invoking
 * it on the injected UserManager. Most overrides call a private ...Inner method that does the
 * lookup and invoke, then catch the four reflective exception types, print the stack trace and
 * return a fallback: USER_NULL, false, an empty list, null or nothing. getUserInfoData instead
 * turns failures into IllegalArgumentException. UserInfo results become UserInfoData through
 * createUserInfoData. reflectionTest calls the Inner methods with no catching, so the first
 * failing lookup escapes to its caller.
 */
package com.samsung.knox.common.reflection.android.pm

import com.samsung.android.framework.isUserTypeAppSeparation
import com.samsung.android.framework.isSecureFolder
import com.samsung.android.framework.isSuperLocked
import com.samsung.android.framework.isDeviceCompromised
import android.app.Activity
import android.content.pm.UserInfo
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import com.samsung.knox.common.constant.ProfileType
import com.samsung.knox.common.constant.UserInfoData
import com.samsung.knox.common.reflection.test.ReflectionTest
import com.samsung.knox.common.util.android.VersionUtil
import java.lang.reflect.InvocationTargetException
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.samsung.android.framework.semGetIdentifier
import com.samsung.android.framework.semGetMyUserId
import com.samsung.android.framework.semOf

class UserManagerWrapperImpl : UserManagerWrapper, KoinComponent, ReflectionTest {

    /**
     * Properties
     */
    private val userManager: UserManager by inject()
    /**
     * Both properties are resolved from Koin on first access through inject(). userManager is the
     * receiver for every reflective invoke below, and versionUtil only chooses which profile check
     * createUserInfoData uses.
     */
    private val versionUtil: VersionUtil by inject()

    /**
     * Functions
     */
    override fun createProfileForUserEvenWhenDisallowed(
        name: String,
        userType: String,
        flags: Int,
        userId: Int,
        disallowedPackages: Array<String>?
    ): Int {
        // InvocationTargetException wraps anything thrown by the hidden method itself, and the
        // other three come from the lookup. Each is logged and mapped to USER_NULL, the same value
        // the inner method gives when the platform returns no UserInfo.
        return try {
            createProfileForUserEvenWhenDisallowedInner(name, userType, flags, userId, disallowedPackages)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            UserHandle.USER_NULL
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            UserHandle.USER_NULL
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            UserHandle.USER_NULL
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            UserHandle.USER_NULL
        }
    }

    /**
     * Delegates to the KoinComponent default, the container that the inject() delegates above
     * resolve from.
     */
    override fun getKoin(): Koin {
        return super.getKoin()
    }

    /**
     * getProfileParent already turns reflective errors into null, so only the id is read here.
     */
    override fun getProfileIdOfParent(userHandle: Int): Int {
        // The result is USER_NULL when there is no parent or when the reflective call fails.
        return getProfileParent(userHandle)?.id ?: UserHandle.USER_NULL
    }

    /**
     * This getter has no fallback: getUserInfo rethrows reflective failures as
     * IllegalArgumentException, which reaches the caller.
     */
    override fun getUserInfoData(userId: Int): UserInfoData {
        return createUserInfoData(getUserInfo(userId))
    }

    /**
     * Each profile maps to one UserInfoData in the order returned, so two profiles give two
     * entries. A failed reflective call gives an empty list, not an error.
     */
    override fun getUserInfoDataList(userHandle: Int): List<UserInfoData> {
        return getProfiles(userHandle).map {
            createUserInfoData(it)
        }
    }

    /**
     * A false result cannot tell an unset restriction apart from a failed lookup.
     */
    override fun hasUserRestriction(restrictionKey: String, userHandle: UserHandle): Boolean {
        return try {
            hasUserRestrictionInner(restrictionKey, userHandle)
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
    }

    /**
     * This call goes straight to the public UserManager API, with no reflection and no catching.
     */
    override fun isUserRunning(userHandle: UserHandle): Boolean {
        return userManager.isUserRunning(userHandle)
    }

    /**
     * Runs each reflective helper once against the current user, so a missing or changed hidden
     * method surfaces as an exception. Nothing is caught here, and the first failure stops the
     * sequence. Several calls change state rather than only read it: a restriction is set to true,
     * profiles are created, and the current user id goes to both remove calls and to
     * setUserEnabled.
     */
    override fun reflectionTest(activity: Activity) {
        // setUserRestriction
        val userId = semGetMyUserId()
        // The UserHandle form serves the two restriction calls, and the Int id serves the rest.
        val userHandle = semOf(userId)
        setUserRestrictionInner(UserManager.DISALLOW_WALLPAPER, true, userHandle)

        // getProfileParent
        getProfileParentInner(userId)

        // getProfiles
        getProfilesInner(userId)

        // createProfileForUserEvenWhenDisallowed
        createProfileForUserEvenWhenDisallowedInner(
            "Secure Folder",
            "android.os.usertype.profile.MANAGED",
            1342177344,
            userId,
            arrayOf()
        )

        // hasUserRestriction
        hasUserRestrictionInner(
            "no_sharing_into_profile",
            userHandle
        )

        // removeUserEvenWhenDisallowed
        removeUserEvenWhenDisallowedInner(userId)

        // getUserSerialNumber
        getUserSerialNumberInner(userId)

        // removeUser
        removeUserInner(userId)

        // getUserInfo
        getUserInfoInner(userId)

        // getUsers
        getUsers(true)

        // createProfileForUser
        createProfileForUserInner(ProfileType.ManagedProfile, null)

        // setUserEnabled
        setUserEnabledInner(userId)

        // isManagedProfile
        isManagedProfileInner(userId)
    }

    /**
     * Returns the hidden method's Boolean, or false if any reflective step fails.
     */
    override fun removeUser(userId: Int): Boolean {
        return try {
            removeUserInner(userId)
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
    }

    /**
     * Same fallback as removeUser: false on any reflective failure.
     */
    override fun removeUserEvenWhenDisallowed(userHandle: Int): Boolean {
        return try {
            removeUserEvenWhenDisallowedInner(userHandle)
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
    }

    /**
     * No result is read and failures are only logged, so the caller cannot learn whether the user
     * was enabled.
     */
    override fun setUserEnabled(createdContainerId: Int) {
        try {
            setUserEnabledInner(createdContainerId)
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
     * Failures are only logged, so the caller gets no sign that the restriction was not applied.
     */
    override fun setUserRestriction(key: String, value: Boolean, userHandle: UserHandle) {
        try {
            setUserRestrictionInner(key, value, userHandle)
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

    private fun createProfileForUserEvenWhenDisallowedInner(
        name: String?,
        userType: String,
        flags: Int,
        userId: Int,
        disallowedPackages: Array<String>?
    ): Int {
        // getDeclaredMethod needs the exact parameter types: Int::class.java is primitive int and
        // Array<String>::class.java is String[], so these five must match the hidden signature or
        // NoSuchMethodException follows. The lookup runs again on every call, and nothing is
        // cached. A null UserInfo from the platform becomes USER_NULL.
        val userInfo = Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("createProfileForUserEvenWhenDisallowed",
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Array<String>::class.java)
            .apply {
                // Setting isAccessible lets a declared method that is not public be invoked;
                // without it, invoke throws IllegalAccessException for such a method.
                isAccessible = true
            }
            .invoke(
                userManager,
                name,
                userType,
                flags,
                userId,
                disallowedPackages,
            ) as UserInfo?

        return userInfo?.id ?: UserHandle.USER_NULL
    }

    private fun createProfileForUserInner(
        profileType: ProfileType,
        disallowedPackages: Array<String>?
    ): UserInfo? {
        // Type and flags come from the ProfileType value and the name is fixed. The parent id is
        // semGetIdentifier() of Process.myUserHandle(). The as? cast yields null both when the
        // platform returns null and when it returns something other than UserInfo.
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod(
                "createProfileForUser",
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Array<String>::class.java
            )
            .apply {
                isAccessible = true
            }
            .invoke(
                userManager,
                "Secure Folder",
                profileType.type,
                profileType.flags,
                Process.myUserHandle().semGetIdentifier(),
                disallowedPackages
            ) as? UserInfo
    }

    /**
     * Arguments are positional, so their order must follow the UserInfoData constructor.
     */
    private fun createUserInfoData(userInfo: UserInfo): UserInfoData {
        return UserInfoData(
            userInfo.id,
            userInfo.isInitialized(),
            userInfo.isEnabled(),
            userInfo.isDeviceCompromised(),
            userInfo.isSuperLocked(),
            if (versionUtil.isOverVOS()) {
                // When versionUtil.isOverVOS() is true, this slot comes from
                // UserInfo.isPrivateProfile(). Otherwise it comes from the isSecureFolder
                // extension.
                userInfo.isPrivateProfile()
            } else {
                userInfo.isSecureFolder()
            },
            userInfo.isManagedProfile(),
            userInfo.isUserTypeAppSeparation()
        )
    }

    /**
     * Collapses every reflective failure to null, the same value that stands for "no parent".
     */
    private fun getProfileParent(userHandle: Int): UserInfo? {
        return try {
            getProfileParentInner(userHandle)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null from the hidden method passes through the nullable cast unchanged.
     */
    private fun getProfileParentInner(userHandle: Int): UserInfo? {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("getProfileParent", Int::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, userHandle) as UserInfo?
    }

    /**
     * Failures become an empty list, so callers mapping over it simply get no entries.
     */
    private fun getProfiles(userHandle: Int): List<UserInfo> {
        return try {
            getProfilesInner(userHandle)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            listOf()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            listOf()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            listOf()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            listOf()
        }
    }

    /**
     * The cast is unchecked: at runtime only the List itself is verified, and each element is
     * checked as UserInfo when read, for example in getUserInfoDataList's map.
     */
    private fun getProfilesInner(userHandle: Int): List<UserInfo> {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("getProfiles", Int::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, userHandle) as List<UserInfo>
    }

    /**
     * The new IllegalArgumentException carries only a message. The original exception is printed
     * but not attached as its cause.
     */
    private fun getUserInfo(userId: Int): UserInfo {
        return try {
            getUserInfoInner(userId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw IllegalArgumentException("getUserInfo() - occur exception")
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw IllegalArgumentException("getUserInfo() - occur exception")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw IllegalArgumentException("getUserInfo() - occur exception")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw IllegalArgumentException("getUserInfo() - occur exception")
        }
    }

    private fun getUserInfoInner(userId: Int): UserInfo {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("getUserInfo", Int::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, userId) as UserInfo
    }

    /**
     * The Int is unboxed from invoke's Object result. Only reflectionTest calls this.
     */
    private fun getUserSerialNumberInner(userId: Int): Int {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("getUserSerialNumber", Int::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, userId) as Int
    }

    /**
     * Has no catching wrapper and is called only from reflectionTest. Boolean::class.java selects
     * the overload taking a primitive boolean.
     */
    private fun getUsers(excludeDying: Boolean): List<UserInfo> {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("getUsers", Boolean::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, excludeDying) as List<UserInfo>
    }

    /**
     * Looks up the overload taking a restriction key and a UserHandle. The result is unboxed from
     * invoke's Object.
     */
    private fun hasUserRestrictionInner(restrictionKey: String, userHandle: UserHandle): Boolean {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod(
                "hasUserRestriction",
                String::class.java,
                UserHandle::class.java
            )
            .apply {
                isAccessible = true
            }
            .invoke(userManager, restrictionKey, userHandle) as Boolean
    }

    /**
     * Called only from reflectionTest, so no fallback wraps it.
     */
    private fun isManagedProfileInner(userId: Int): Boolean {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("isManagedProfile", Int::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, userId) as Boolean
    }

    /**
     * Any exception here propagates, and removeUserEvenWhenDisallowed supplies the false fallback.
     */
    private fun removeUserEvenWhenDisallowedInner(userHandle: Int): Boolean {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("removeUserEvenWhenDisallowed", Int::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, userHandle) as Boolean
    }

    /**
     * Any exception here propagates, and removeUser supplies the false fallback.
     */
    private fun removeUserInner(userId: Int): Boolean {
        return Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("removeUser", Int::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, userId) as Boolean
    }

    /**
     * The hidden method's return value, if any, is discarded.
     */
    private fun setUserEnabledInner(createdContainerId: Int) {
        Class.forName(UserManager::class.java.name)
            .getDeclaredMethod("setUserEnabled", Int::class.java)
            .apply {
                isAccessible = true
            }
            .invoke(userManager, createdContainerId)
    }

    /**
     * The boxed Boolean passed to invoke is unwrapped to match the primitive boolean parameter
     * found by the lookup.
     */
    private fun setUserRestrictionInner(key: String, value: Boolean, userHandle: UserHandle) {
        Class.forName(UserManager::class.java.name)
            .getDeclaredMethod(
                "setUserRestriction",
                String::class.java,
                Boolean::class.java,
                UserHandle::class.java
            )
            .apply {
                isAccessible = true
            }
            .invoke(userManager, key, value, userHandle)
    }
}
