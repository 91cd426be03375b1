package com.samsung.knox.common.wrapper.android

import android.os.UserHandle

public class UserHandleWrapperImpl : UserHandleWrapper {
    override val myUserHandle: UserHandle
        get() {
            // Builds the handle from the numeric id rather than from a Process call.
            return semOf(semGetMyUserId())
        }

    override fun getUserHandleForUid(uid: Int): UserHandle {
        return UserHandle.getUserHandleForUid(uid)
    }

    // user id 0 is the owner
    override val userHandleOfOwner: UserHandle
        get() {
            return semOf(0)
        }

    override val isOwner: Boolean
        get() {
            // True only for user 0; any secondary or profile user gives false.
            return semGetMyUserId() == 0
        }

    override fun semGetCallingUserId(): Int {
        return UserHandle.semGetCallingUserId()
    }

    override fun semGetIdentifier(userHandle: UserHandle): Int {
        return userHandle.semGetIdentifier()
    }

    override fun semGetMyUserId(): Int {
        return UserHandle.semGetMyUserId()
    }

    /**
     * Converts a uid to its user id.
     */
    override fun semGetUserId(uid: Int): Int {
        return UserHandle.semGetUserId(uid)
    }

    override fun semOf(userId: Int): UserHandle {
        return UserHandle.semOf(userId)
    }
}
