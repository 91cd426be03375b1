/*
 * Exposes user-handle queries: the caller's and owner's handles, whether this process runs as the
 * owner, and conversions between uids, user ids and handles.
 */
package com.samsung.knox.common.wrapper.android

import android.os.UserHandle

public interface UserHandleWrapper {
    public val myUserHandle: UserHandle
    public fun getUserHandleForUid(uid: Int): UserHandle
    public val userHandleOfOwner: UserHandle
    public val isOwner: Boolean
    public fun semGetCallingUserId(): Int
    public fun semGetIdentifier(userHandle: UserHandle): Int
    public fun semGetMyUserId(): Int
    public fun semGetUserId(uid: Int): Int
    public fun semOf(userId: Int): UserHandle
}
