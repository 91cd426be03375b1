/*
 * Declares the lock-screen operations taken from the platform's LockPatternUtils: setting and
 * checking credentials, visible-pattern and auto-PIN settings, biometric state, and pattern
 * conversion. Patterns appear as List<*> and credentials as the app's Credential, so the interface
 * names no internal platform type.
 */
package com.samsung.knox.common.wrapper.android

import com.samsung.knox.common.model.Credential

interface LockPatternUtilsWrapper {

    fun setLockCredential(
        newCredential: Credential,
        savedCredential: Credential?,
        userId: Int
    ): Boolean

    fun checkCredential(
        credential: Credential,
        userId: Int
    )

    fun setAutoPinConfirm(enabled: Boolean, userId: Int)

    fun isVisiblePatternEnabled(userId: Int): Boolean

    fun isVisiblePatternDisabledByMDM(): Boolean

    fun byteArrayToPattern(bytes: ByteArray?): List<*>

    fun patternToByteArray(pattern: List<*>?): ByteArray

    fun setVisiblePatternEnabled(enabled: Boolean, userId: Int)

    fun getBiometricState(biometricType: Int, userId: Int): Int

    fun setIsFingerAsSupplement(userId: Int, isFingerprintAsSupplement: Boolean)
}
