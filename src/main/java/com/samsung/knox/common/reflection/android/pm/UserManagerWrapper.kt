/*
 * Declares the user-management operations callers use through this interface: listing and looking
 * up users as UserInfoData, reading and setting restrictions, checking running state, enabling
 * users, finding a parent's profile, and creating or removing users and profiles. Some methods
 * identify users by Int ids, others by UserHandle.
 */
package com.samsung.knox.common.reflection.android.pm

import android.os.UserHandle

import com.samsung.knox.common.constant.UserInfoData

interface UserManagerWrapper {

    fun getUserInfoDataList(userHandle: Int): List<UserInfoData>

    fun getUserInfoData(userId: Int): UserInfoData

    fun setUserRestriction(key: String, value: Boolean, userHandle: UserHandle)
    fun hasUserRestriction(
        restrictionKey: String, userHandle: UserHandle
    ): Boolean

    fun removeUser(userId: Int): Boolean

    fun isUserRunning(userHandle: UserHandle): Boolean
    fun setUserEnabled(createdContainerId: Int)
    fun getProfileIdOfParent(userHandle: Int): Int
    fun removeUserEvenWhenDisallowed(userHandle: Int): Boolean
    fun createProfileForUserEvenWhenDisallowed(
        name: String,
        userType: String,
        flags: Int,
        userId: Int,
        disallowedPackages: Array<String>?
    ): Int
}
