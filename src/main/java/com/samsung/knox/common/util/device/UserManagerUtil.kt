package com.samsung.knox.common.util.device

import android.os.UserHandle

interface UserManagerUtil {

    /**
     * Throws IllegalStateException when the current user has no profile flagged for app
     * separation; callers that cannot handle that should use getSeparatedAppsProfileUserId.
     */
    fun getSeparatedAppsProfile(): UserHandle

    /**
     * Never throws for a missing profile; returns USER_NULL instead, so callers must check for that
     * value.
     */
    fun getSeparatedAppsProfileUserId(): Int
}
