/*
 * Interface over user and profile operations: listing a user's profiles, finding a profile's
 * parent and the separated-apps profile, serial numbers, user restrictions, and creating or
 * removing profiles even where disallowed.
 */
package com.samsung.android.appseparation.common.wrapper

import android.annotation.UserIdInt
import android.content.pm.UserInfo
import android.os.UserHandle
import android.os.UserManager

interface IUserManager {
    fun getProfiles(@UserIdInt userHandle: Int): List<UserInfo>

    /**
     * Returns a nullable handle, while the user-id variant returns a plain Int, so that variant's
     * no-profile value is left to the implementation.
     */
    fun getSeparatedAppsProfile(): UserHandle?

    fun getSeparatedAppsProfileUserId(): Int

    fun getUserSerialNumber(userId: Int): Int

    fun getProfileParent(@UserIdInt userHandle: Int): UserInfo?

    fun getProfileIdOfParent(@UserIdInt userHandle: Int): Int

    fun setUserRestriction(
        key: String,
        value: Boolean,
        userHandle: UserHandle
    )

    fun hasUserRestriction(restrictionKey: String, userHandle: UserHandle): Boolean

    fun restrictRemovalOfManagedProfile()

    fun removeUserEvenWhenDisallowed(@UserIdInt userHandle: Int): Boolean

    /**
     * Declares UserOperationException and also returns a nullable UserInfo, so callers must handle
     * both a throw and null.
     */
    @Throws(UserManager.UserOperationException::class)
    fun createProfileForUserEvenWhenDisallowed(
        name: String,
        userType: String,
        @UserInfo.UserInfoFlag flags: Int,
        @UserIdInt userId: Int,
        disallowedPackages: Array<String>?
    ): UserInfo?
}
