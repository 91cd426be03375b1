/*
 * Exposes the platform UserManager's user and profile operations behind IUserManager, mostly by
 * calling hidden UserManager methods through reflection. Each reflective call looks the method up
 * by name and exact parameter types, makes it accessible and invokes it on the service fetched at
 * construction. Reflection and invocation failures are recorded in AppSeparationDump and become a
 * neutral result: null, an empty list, false or -1. Higher-level lookups build on these calls: the
 * separated-apps profile is found by listing the caller's profiles and picking a managed one, and
 * the id helpers turn a missing result into -10000.
 */
package com.samsung.android.appseparation.common.wrapper

import android.annotation.SuppressLint
import android.annotation.UserIdInt
import android.content.Context
import android.content.pm.UserInfo
import android.content.pm.UserInfo.UserInfoFlag
import android.os.UserHandle
import android.os.UserManager
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import java.lang.reflect.InvocationTargetException

class UserManagerWrapper(context: Context) : IUserManager {

    /**
     * Log prefix used in the ProvisioningHistory messages below.
     */
    private val tag : String = UserManagerWrapper::class.simpleName.toString()
    private val userManager : UserManager = context.getSystemService(Context.USER_SERVICE) as UserManager
    /**
     * Lazy, so the factory runs only the first time getSeparatedAppsProfile checks a profile's
     * type.
     */
    private val userInfoWrapper : IUserInfoWrapper by lazy { WrapperFactory.createUserInfoWrapper() }

    override fun setUserRestriction(key: String, value: Boolean, userHandle: UserHandle) {
        try {
            // Boolean::class.javaPrimitiveType matches a parameter of primitive boolean type; the
            // boxed Boolean class would not match and would raise NoSuchMethodException.
            val method = Class.forName(UserManager::class.java.name).getDeclaredMethod("setUserRestriction", String::class.java, Boolean::class.javaPrimitiveType, UserHandle::class.java)
            method.isAccessible = true
            method.invoke(userManager, key, value, userHandle)
        } catch (e : InvocationTargetException) {
            // InvocationTargetException wraps whatever the hidden method itself threw, so the
            // inner exception is the one recorded; the same pattern repeats in every reflective
            // method here.
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e : NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    override fun restrictRemovalOfManagedProfile() {
        // Uses the public two-argument overload directly, with no reflection and no user handle.
        userManager.setUserRestriction(UserManager.DISALLOW_REMOVE_MANAGED_PROFILE, true)
    }

    override fun getProfileParent(@UserIdInt userHandle: Int): UserInfo? {
        try {
            val method = Class.forName(UserManager::class.java.name).getDeclaredMethod("getProfileParent", Int::class.javaPrimitiveType)
            method.isAccessible = true
            // The nullable cast lets a null result from the hidden call pass through as
            // "no parent", which callers receive as null.
            return method.invoke(userManager, userHandle) as UserInfo?
        } catch (e : InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e : NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        return null
    }

    override fun getProfileIdOfParent(userHandle : Int): Int {
        // Yields the parent's id, or the sentinel -10000 when there is no parent or the lookup
        // failed; for example, a parent with id 0 gives 0.
        return getProfileParent(userHandle)?.id ?: -10000
    }

    override fun getProfiles(@UserIdInt userHandle: Int): List<UserInfo> {
        try {
            val method = Class.forName(UserManager::class.java.name).getDeclaredMethod("getProfiles", Int::class.javaPrimitiveType)
            method.isAccessible = true
            // The cast is unchecked: at runtime only the List type is checked, not its element
            // types.
            return method.invoke(userManager, userHandle) as List<UserInfo>
        } catch (e : InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e : NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        // An empty list on failure means getSeparatedAppsProfile finds no managed profile and
        // returns null.
        return emptyList()
    }

    override fun getSeparatedAppsProfile(): UserHandle? {
        // Profiles are listed for the calling user, so the result depends on which user this code
        // runs as.
        val currentUserId = UserHandleWrapper.semGetMyUserId()
        val userProfiles = getProfiles(currentUserId)
        ProvisioningHistory.i("$tag::getSeparatedAppsProfile() - currentUserId[$currentUserId], userProfiles[$userProfiles]")
        // Search from the end so the last managed profile in the list is returned
        for (user in userProfiles.asReversed()) {
            // Example: for profiles with ids [0, 10, 11] where 10 and 11 are managed, the reversed
            // walk reaches 11 first and returns its handle.
            if (userInfoWrapper.isUserTypeManagedProfile(user)) {
                return UserHandleWrapper.semOf(user.id)
            }
        }
        return null
    }

    @SuppressLint("BlockedPrivateApi")
    @Throws(UserManager.UserOperationException::class)
    override fun createProfileForUserEvenWhenDisallowed(name: String?, userType : String, @UserInfoFlag flags: Int, @UserIdInt userId: Int, disallowedPackages: Array<out String>): UserInfo? {
        ProvisioningHistory.d("$tag::createProfileForUserEvenWhenDisallowed() - name[$name], userType[$userType], flags[$flags], userId[$userId], disallowedPackages[$disallowedPackages]")
        // Under unit tests the hidden call is skipped, and a UserInfo with id 10 carrying the
        // given name and flags is returned, so callers see a successful creation.
        if (ProvisioningUtil.isUnitTest) {
            return UserInfo(10, name, flags)
        }
        try {
            // The parameter types must match the hidden signature in order: name, user type, int
            // flags, int user id, then a String array.
            val method = Class.forName(UserManager::class.java.name).getDeclaredMethod("createProfileForUserEvenWhenDisallowed", String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Array<String>::class.java)
            method.isAccessible = true
            // disallowedPackages is passed without the spread operator, so it reaches the hidden
            // method as one String[] argument rather than being split into separate arguments.
            val userInfo: UserInfo? = method.invoke(userManager, name, userType, flags, userId, disallowedPackages) as UserInfo?
            ProvisioningHistory.d("$tag::createProfileForUserEvenWhenDisallowed() - userInfo[$userInfo]")
            return userInfo
        } catch (e : InvocationTargetException) {
            // An exception thrown by the hidden method, including a user-operation failure,
            // arrives here wrapped; it is recorded and the method returns null instead of
            // rethrowing it.
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e : NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        return null
    }

    @SuppressLint("BlockedPrivateApi")
    override fun hasUserRestriction(restrictionKey: String, userHandle: UserHandle): Boolean {
        try {
            val method = Class.forName(UserManager::class.java.name).getDeclaredMethod("hasUserRestriction", String::class.java, UserHandle::class.java)
            method.isAccessible = true
            // The boxed Boolean returned by reflection is unboxed by the cast.
            return method.invoke(userManager, restrictionKey, userHandle) as Boolean
        } catch (e : InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e : NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        // On failure the restriction is reported as absent.
        return false
    }

    @SuppressLint("BlockedPrivateApi")
    override fun removeUserEvenWhenDisallowed(@UserIdInt userHandle: Int): Boolean {
        try {
            val method = Class.forName(UserManager::class.java.name).getDeclaredMethod("removeUserEvenWhenDisallowed", Int::class.javaPrimitiveType)
            method.isAccessible = true
            // True only when the hidden call reports that the user was removed.
            return method.invoke(userManager, userHandle) as Boolean
        } catch (e : InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e : NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        // False on failure, the same result as a refused removal, so callers cannot tell the two
        // apart.
        return false
    }

    override fun getSeparatedAppsProfileUserId(): Int {
        val userHandle : UserHandle? = getSeparatedAppsProfile()
        // Converts the handle from getSeparatedAppsProfile to a numeric id, using the same -10000
        // sentinel as getProfileIdOfParent when no managed profile exists.
        return userHandle?.semGetIdentifier() ?: -10000
    }

    @SuppressLint("BlockedPrivateApi")
    override fun getUserSerialNumber(userId: Int): Int {
        try {
            val method = Class.forName(UserManager::class.java.name).getDeclaredMethod("getUserSerialNumber", Int::class.javaPrimitiveType)
            method.isAccessible = true
            // The cast unboxes the Integer returned by reflection.
            return method.invoke(userManager, userId) as Int
        } catch (e : InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e : NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e : ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        // Failure is reported as -1.
        return -1
    }
}
