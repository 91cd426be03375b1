/*
 * Declares seven boolean predicates about a user, each taking only an integer user id.
 */
package com.samsung.knox.common.wrapper.android

interface UserInfoWrapper {
    fun isAppSeparation(userId: Int): Boolean
    fun isInitialized(userId: Int): Boolean
    fun isUserTypeManagedProfile(userId: Int): Boolean
    fun isSuperLocked(userId: Int): Boolean
    fun isSecureFolder(userId: Int): Boolean
    fun isDeviceCompromised(userId: Int): Boolean
    fun isRemovePersona(userId: Int): Boolean
}
