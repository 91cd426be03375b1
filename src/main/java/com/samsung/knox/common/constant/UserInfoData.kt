/*
 * Snapshot of one user's id and status flags, including which kind of profile it is.
 */
package com.samsung.knox.common.constant

data class UserInfoData(
    val id: Int,
    val isInitialized: Boolean,
    val isEnabled: Boolean,
    val isDeviceCompromised: Boolean,
    val isSuperLocked: Boolean,

    val isSecureFolder: Boolean,
    val isManagedProfile: Boolean,
    val isAppSeparation:Boolean

)
