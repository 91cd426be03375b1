package com.samsung.knox.common.wrapper.reflection

import android.os.UserHandle

interface UserManagerWrapper {

    /**
     * Returns false when the removal is refused or cannot be attempted.
     */
    fun removeUserEvenWhenDisallowed(userHandle: Int): Boolean

    fun createProfileForUserEvenWhenDisallowed(
        name: String?,
        userType: String,
        flags: Int,
        userId: Int,
        disallowedPackages: Array<String>
    ): Int

    /**
     * This method returns the parent user id associated with the given user id.
     * @param userId The id for which parent is to be retrieved.
     * @return the parent user id for the passed in user.
     */
    fun getProfileIdOfParent(userId: Int): Int

    fun hasUserRestriction(key: String, userHandle: UserHandle): Boolean

    fun setUserRestriction(key: String, value: Boolean, userHandle: UserHandle)

    /**
     * Throws IllegalArgumentException when no UserInfo is obtained.
     */
    fun getUserInfoData(userId: Int): UserInfoData

    /**
     * Returns an empty list on failure.
     */
    fun getUserInfoDataList(userId: Int): List<UserInfoData>
}
