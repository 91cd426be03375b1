/*
 * Immutable snapshot of one user's id and state flags, copied out of a UserInfo.
 */
package com.samsung.knox.common.wrapper.reflection

data class UserInfoData(
    val id: Int,
    val isInitialized: Boolean,
    val isEnabled: Boolean,
    val isDeviceCompromised: Boolean,
    val isSuperLocked: Boolean,
    val isSecureFolder: Boolean,
    val isManagedProfile: Boolean
)
