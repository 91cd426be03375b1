package com.samsung.android.appseparation.common.constant

import com.samsung.android.appseparation.common.wrapper.UserIdInt

object UserHandleConst {
    /**
     *UserID for OWNER or Primary User
     */
    @UserIdInt
    val USER_SYSTEM = 0

    /**
     * Marks that no user is set; negative so it never matches a real user id.
     */
    @UserIdInt
    const val USER_NULL = -10000
}
