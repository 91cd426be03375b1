/*
 * Declares user and profile operations keyed by int user ids or by UserHandle, with user details
 * returned as UserInfoData. Only signatures are fixed here, so what an unknown id yields is left
 * to implementations.
 */
package com.samsung.knox.common.reflection.android

import android.os.UserHandle

import com.samsung.knox.common.constant.UserInfoData

interface UserManagerWrapper {
    /**
     * The nullable result lets an implementation report that no data exists for the id.
     */
    fun getUserInfoData(userId: Int): UserInfoData?

    fun getUserInfoDataList(userHandle: Int): List<UserInfoData?>

    fun createProfileForUserEvenWhenDisallowed(name: String?, userType: String?, flags: Int, userId: Int, disallowedPackages: Array<String?>?): Int

    fun getProfileIdOfParent(userHandle: Int): Int

    fun isUserRunning(userHandle: UserHandle): Boolean

    fun removeUserEvenWhenDisallowed(userHandle: Int): Boolean

    fun removeUser(userId: Int): Boolean

    fun hasUserRestriction(restrictionKey: String, userHandle: UserHandle): Boolean

    fun setUserRestriction(key: String, value: Boolean, userHandle: UserHandle)

    fun setUserEnabled(userId: Int)
}
