/*
 * Interface testing whether a UserInfo is of managed profile type.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.pm.UserInfo

interface IUserInfoWrapper {
    fun isUserTypeManagedProfile(userInfo: UserInfo): Boolean
}
