/*
 * Reaches hidden UserManager operations through reflection, plus one public call: profile parent
 * lookup, profile listing, user info, user removal and creation, enabling users, and user
 * restrictions. Every Inner method, and getUsers, finds its target with getDeclaredMethod by name
 * and exact parameter types, makes it accessible and invokes it on the injected UserManager. Most
 * public overrides wrap an Inner call, log the four reflection exceptions with printStackTrace and
 * return a fallback such as null, an empty list, false or -10000. UserInfo results are copied into
 * UserInfoData for callers. reflectionTest calls the Inner methods directly, so a missing or
 * changed hidden method throws instead of falling back.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.content.pm.UserInfo
import android.os.Process
import android.os.RemoteException
import android.os.UserHandle
import android.os.UserManager

import com.samsung.knox.common.constant.UserInfoData
import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserManagerWrapperImpl : UserManagerWrapper, 
    ReflectionTest, KoinComponent {
    /**
     * Koin resolves this lazily on first access, and every reflective invoke below uses it as the
     * receiver, so the injected object must be an instance of UserManager or invoke throws
     * IllegalArgumentException.
     */
    private val userManager: UserManager by inject<UserManager>()

    /**
     * Returns the parent UserInfo of the given profile, or null either when the hidden method
     * returns null or when one of the four reflection exceptions is caught and logged; a
     * RemoteException is rethrown unchanged.
     */
    private fun getProfileParent(userHandle: Int): UserInfo? {
        try {
            return getProfileParentInner(userHandle)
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
        return null
    }

    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    /**
     * The nullable cast lets a null result from the hidden method pass through, so the caller sees
     * null rather than a cast failure.
     */
    private fun getProfileParentInner(userHandle: Int): UserInfo? {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "getProfileParent",
            *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
        )
        // setAccessible lets invoke reach the method even when it is not public to this caller;
        // without it invoke can throw IllegalAccessException.
        method.setAccessible(true)
        return method.invoke(userManager, userHandle) as UserInfo?
    }

    /**
     * The empty-list fallback means getUserInfoDataList also returns an empty list when reflection
     * fails, rather than throwing.
     */
    private fun getProfiles(userHandle: Int): List<UserInfo> {
        try {
            return getProfilesInner(userHandle)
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
        return emptyList()
    }

    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    private fun getProfilesInner(userHandle: Int): MutableList<UserInfo> {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        @Suppress("UNCHECKED_CAST")
        val method = userManagerClass.getDeclaredMethod(
            "getProfiles",
            *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
        )
        method.setAccessible(true)
        // The element type is not checked by this cast, so a list holding other objects would only
        // fail later, when an element is read as UserInfo.
        return method.invoke(userManager, userHandle) as MutableList<UserInfo>
    }

    /**
     * Example: if the parent lookup returns a UserInfo with id 0, this returns 0; if the lookup
     * fails or yields null, it returns -10000.
     */
    override fun getProfileIdOfParent(userHandle: Int): Int {
        val userInfo = getProfileParent(userHandle)
        return if (userInfo != null) userInfo.id else -10000
    }

    /**
     * Calls the public UserManager API directly, without reflection, so nothing here catches what
     * that call throws.
     */
    override fun isUserRunning(userHandle: UserHandle): Boolean {
        return userManager.isUserRunning(userHandle)
    }

    /**
     * Unlike the other wrappers there is no fallback value: after logging a reflection exception
     * it throws IllegalArgumentException, which getUserInfoData passes on to its caller.
     */
    private fun getUserInfo(userId: Int): UserInfo {
        try {
            return getUserInfoInner(userId)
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
        throw IllegalArgumentException("getUserInfo() - occur exception")
    }

    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    private fun getUserInfoInner(userId: Int): UserInfo {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "getUserInfo",
            *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
        )
        method.setAccessible(true)
        // This cast is non-nullable, so a null result throws here, and that exception is not one
        // of those getUserInfo catches.
        return method.invoke(userManager, userId) as UserInfo
    }

    /**
     * Returns false when reflection fails, which callers cannot tell apart from the hidden method
     * itself returning false; this wrapper has no RemoteException clause.
     */
    override fun removeUser(userId: Int): Boolean {
        try {
            return removeUserInner(userId)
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

    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    private fun removeUserInner(userId: Int): Boolean {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "removeUser",
            *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
        )
        method.setAccessible(true)
        // The hidden method's boxed Boolean result is unboxed by this cast.
        return method.invoke(userManager, userId) as Boolean
    }

    /**
     * createProfileForUser(String name, String userType, int flags, int userId, String[] disallowedPackages)
     * for creating user profile
     */
    private fun createProfileForUserInner(disallowedPackages: Array<String>?): UserInfo? {
        // The five parameter types must match the signature named in the doc comment exactly; any
        // difference makes getDeclaredMethod throw NoSuchMethodException, which nothing in this
        // method catches.
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "createProfileForUser",
            *arrayOf<Class<*>>(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Array<String>::class.java
            )
        )
        method.setAccessible(true)
        // Name, user type and flags are fixed; only disallowedPackages comes from the caller, and
        // the parent id is the calling process's own user. The as? cast turns a null or
        // non-UserInfo result into null instead of throwing.
        return method.invoke(
            userManager,
            "Secure Folder",
            "android.os.usertype.profile.MANAGED",
            268566624,
            Process.myUserHandle().semGetIdentifier(),
            disallowedPackages
        ) as? UserInfo
    }

    /**
     * Called only from reflectionTest; with no catch, reflection exceptions go straight to the
     * caller.
     */
    private fun getUsers(excludeDying: Boolean): MutableList<UserInfo> {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        @Suppress("UNCHECKED_CAST")
        val method = userManagerClass.getDeclaredMethod(
            "getUsers",
            *arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!)
        )
        method.setAccessible(true)
        return method.invoke(userManager, excludeDying) as MutableList<UserInfo>
    }

    /**
     * Logs and swallows the four reflection exceptions, so the caller cannot tell whether the user
     * was enabled.
     */
    override fun setUserEnabled(userId: Int) {
        try {
            setUserEnabledInner(userId)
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
     * setUserEnabled(int userId) for setting user profile enabled
     */
    private fun setUserEnabledInner(userId: Int) {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "setUserEnabled",
            *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
        )
        method.setAccessible(true)
        // Whatever the hidden method returns is discarded.
        method.invoke(userManager, userId)
    }

    /**
     * Example: if getProfiles yields two UserInfo entries, this returns two UserInfoData records
     * in the same order; on reflection failure it returns an empty list.
     */
    override fun getUserInfoDataList(userHandle: Int): List<UserInfoData> {
        val userDataList = ArrayList<UserInfoData>()
        val profiles = getProfiles(userHandle)
        for (userInfo in profiles) {
            userDataList.add(createUserInfoData(userInfo))
        }
        return userDataList
    }

    /**
     * Copies the id and seven Boolean flags positionally; since all but the first argument are
     * Booleans, reordering them here or in UserInfoData's constructor would still compile but mix
     * up the flags.
     */
    private fun createUserInfoData(userInfo: UserInfo): UserInfoData {
        return UserInfoData(
            userInfo.id,
            userInfo.isInitialized(),
            userInfo.isEnabled(),
            userInfo.isDeviceCompromised(),
            userInfo.isSuperLocked(),
            userInfo.isSecureFolder(),
            userInfo.isManagedProfile(),
            userInfo.isUserTypeAppSeparation()
        )
    }

    /**
     * getUserSerialNumber(int userId)
     */
    private fun getUserSerialNumberInner(userId: Int): Int {
        // Called only from reflectionTest; the boxed Integer result is unboxed by the cast, and
        // reflection exceptions propagate.
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "getUserSerialNumber",
            *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
        )
        method.setAccessible(true)
        return method.invoke(userManager, userId) as Int
    }

    /**
     * setUserRestriction(String key, boolean value, UserHandle userHandle)
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    /**
     * Shared by setUserRestriction, which catches its exceptions, and reflectionTest, which does
     * not.
     */
    private fun setUserRestrictionInner(
        key: String,
        value: Boolean,
        userHandle: UserHandle
    ) {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "setUserRestriction",
            *arrayOf<Class<*>>(
                String::class.java,
                Boolean::class.javaPrimitiveType!!,
                UserHandle::class.java
            )
        )
        method.setAccessible(true)
        method.invoke(userManager, key, value, userHandle)
    }

    /**
     * A restriction that could not be set leaves only the printed stack trace; the call returns
     * normally either way.
     */
    override fun setUserRestriction(
        key: String,
        value: Boolean,
        userHandle: UserHandle
    ) {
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
        } catch (e: RemoteException) {
            throw e
        }
    }

    /**
     * Returns false on reflection failure, which callers cannot tell apart from the restriction
     * being absent.
     */
    override fun hasUserRestriction(
        restrictionKey: String,
        userHandle: UserHandle
    ): Boolean {
        try {
            return hasUserRestrictionInner(restrictionKey, userHandle)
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
        return false
    }

    /**
     * boolean hasUserRestriction (String key, UserHandle userHandle)
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    private fun hasUserRestrictionInner(
        restrictionKey: String,
        userHandle: UserHandle
    ): Boolean {
        // The lookup uses the two-argument form that takes a UserHandle, not an int user id.
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "hasUserRestriction",
            *arrayOf<Class<*>>(String::class.java, UserHandle::class.java)
        )
        method.setAccessible(true)
        return method.invoke(
            userManager,
            restrictionKey,
            userHandle
        ) as Boolean
    }

    /**
     * boolean isManagedProfile(int userId)
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    /**
     * Called only from reflectionTest; it takes an int user id and returns the hidden method's
     * Boolean result unboxed.
     */
    private fun isManagedProfileInner(userHandle: Int): Boolean {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "isManagedProfile",
            *arrayOf<Class<*>>(Int::class.javaPrimitiveType!!)
        )
        method.setAccessible(true)
        return method.invoke(userManager, userHandle) as Boolean
    }

    /**
     * Throws IllegalArgumentException when reflection fails, because getUserInfo has no fallback
     * value.
     */
    override fun getUserInfoData(userId: Int): UserInfoData {
        val userInfo = getUserInfo(userId)
        return createUserInfoData(userInfo)
    }

    /**
     * Same fallback as removeUser, returning false on reflection failure, but here a
     * RemoteException is rethrown.
     */
    override fun removeUserEvenWhenDisallowed(userHandle: Int): Boolean {
        try {
            return removeUserEvenWhenDisallowedInner(userHandle)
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
        return false
    }

    /**
     * Returns the new profile's user id, or -10000 when reflection fails or the hidden method
     * returns null; unlike createProfileForUserInner, every argument comes from the caller.
     */
    override fun createProfileForUserEvenWhenDisallowed(
        name: String?,
        userType: String,
        flags: Int,
        userId: Int,
        disallowedPackages: Array<String>
    ): Int {
        try {
            return createProfileForUserEvenWhenDisallowedInner(
                name, userType, flags, userId, disallowedPackages
            )
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return -10000
    }

    /**
     * removeUserEvenWhenDisallowed(int userHandle)
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    private fun removeUserEvenWhenDisallowedInner(userHandle: Int): Boolean {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        // The parameter array is typed Class<*>? because javaPrimitiveType is nullable and is
        // passed here without !!.
        val method = userManagerClass.getDeclaredMethod(
            "removeUserEvenWhenDisallowed",
            *arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
        )
        method.setAccessible(true)
        return method.invoke(userManager, userHandle) as Boolean
    }

    /**
     * createProfileForUserEvenWhenDisallowed
     */
    @Throws(
        ClassNotFoundException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class,
        InvocationTargetException::class
    )
    private fun createProfileForUserEvenWhenDisallowedInner(
        name: String?,
        userType: String,
        flags: Int,
        userId: Int,
        disallowedPackages: Array<String>
    ): Int {
        val userManagerClass = Class.forName(UserManager::class.java.getName())
        val method = userManagerClass.getDeclaredMethod(
            "createProfileForUserEvenWhenDisallowed",
            *arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Array<String>::class.java
            )
        )
        method.setAccessible(true)
        // The nullable cast lets a null result reach the id check below, which maps it to -10000,
        // the same value the public wrapper returns on reflection failure.
        val userInfo = method.invoke(
            userManager,
            name,
            userType,
            flags,
            userId,
            disallowedPackages
        ) as UserInfo?
        return if (userInfo != null) userInfo.id else -10000
    }

    /**
     * Runs every Inner method and getUsers once for the current user in the order written,
     * catching nothing, so the first hidden method that cannot be found, accessed or invoked
     * throws out of here and the later calls do not run.
     */
    override fun reflectionTest(activity: Activity) {
        val userHandle = UserHandle.semGetMyUserId()
        // The !! makes a null handle from semOf throw before any reflective call runs.
        val myUserHandle = UserHandle.semOf(userHandle)!!
        setUserRestrictionInner("no_wallpaper", true, myUserHandle)

        getProfileParentInner(userHandle)
        getProfilesInner(userHandle)
        // The returned id is ignored; only whether lookup and invocation succeed matters here.
        createProfileForUserEvenWhenDisallowedInner("Secure Folder", "android.os.usertype.profile.MANAGED", 1342177344, userHandle, arrayOf<String>())

        hasUserRestrictionInner(
            UserManager.DISALLOW_SHARE_INTO_MANAGED_PROFILE,
            myUserHandle
        )
        removeUserEvenWhenDisallowedInner(userHandle)
        getUserSerialNumberInner(userHandle)
        removeUserInner(userHandle)
        getUserInfoInner(userHandle)
        // Passes excludeDying as true; the returned list is ignored.
        getUsers(true)
        createProfileForUserInner(null)
        setUserEnabledInner(userHandle)
        isManagedProfileInner(userHandle)
    }
}
