/*
 * Implements user-handle queries by delegating to the framework sem helpers imported under
 * fw-prefixed aliases; myUserHandle, userHandleOfOwner and isOwner are composed from semOf and
 * semGetMyUserId.
 */
package com.samsung.knox.common.wrapper.android

import android.os.UserHandle
import com.samsung.android.framework.semGetIdentifier
import com.samsung.android.framework.semGetCallingUserId as fwSemGetCallingUserId
import com.samsung.android.framework.semGetMyUserId as fwSemGetMyUserId
import com.samsung.android.framework.semGetUserId as fwSemGetUserId
import com.samsung.android.framework.semOf as fwSemOf

public class UserHandleWrapperImpl : UserHandleWrapper {
    override val myUserHandle: UserHandle
        get() {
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

    /**
     * True only when semGetMyUserId returns 0; for user 10 it is false.
     */
    override val isOwner: Boolean
        get() {
            return semGetMyUserId() == 0
        }

    /**
     * The fw alias is needed here: a bare semGetCallingUserId() would resolve to this very method
     * and recurse without end.
     */
    override fun semGetCallingUserId(): Int {
        return fwSemGetCallingUserId()
    }

    override fun semGetIdentifier(userHandle: UserHandle): Int {
        return userHandle.semGetIdentifier()
    }

    override fun semGetMyUserId(): Int {
        return fwSemGetMyUserId()
    }

    override fun semGetUserId(uid: Int): Int {
        return fwSemGetUserId(uid)
    }

    override fun semOf(userId: Int): UserHandle {
        return fwSemOf(userId)
    }
}
