/*
 * Implements LockPatternUtilsWrapper by delegating to the platform's internal LockPatternUtils.
 * Each instance call builds it from the Koin-injected Context, while the pattern conversions use
 * its static methods. Biometric and MDM queries go through extension functions imported from the
 * framework package. setIsFingerAsSupplement turns a Boolean into fingerprint biometric state. The
 * class also implements LockPatternChecker.OnCheckCallback, and its onChecked does nothing.
 */
package com.samsung.knox.common.wrapper.android

import com.samsung.android.framework.setBiometricState
import com.samsung.android.framework.getBiometricState
import com.samsung.android.framework.isVisiblePatternDisabledByMDM
import android.content.Context
import com.android.internal.widget.LockPatternChecker
import com.android.internal.widget.LockPatternUtils
import com.android.internal.widget.LockPatternView
import com.android.internal.widget.LockscreenCredential
import com.samsung.knox.common.model.Credential
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LockPatternUtilsWrapperImpl : LockPatternUtilsWrapper,
    LockPatternChecker.OnCheckCallback, KoinComponent {

    override fun checkCredential(credential: Credential, userId: Int) {
        throw NullPointerException()
        }

    /**
     * Like the other instance calls below, this builds a new LockPatternUtils from the injected
     * Context each time, and no instance is kept between calls.
     */
    override fun setAutoPinConfirm(enabled: Boolean, userId: Int) {
        return LockPatternUtils(context).setAutoPinConfirm(enabled, userId)
    }

    override fun isVisiblePatternEnabled(userId: Int): Boolean {
        return LockPatternUtils(context).isVisiblePatternEnabled(userId)
    }

    /**
     * isVisiblePatternDisabledByMDM here, and getBiometricState and setBiometricState below,
     * resolve to the imported framework extension functions rather than members.
     */
    override fun isVisiblePatternDisabledByMDM(): Boolean {
        return LockPatternUtils(context).isVisiblePatternDisabledByMDM()
    }

    override fun setVisiblePatternEnabled(enabled: Boolean, userId: Int) {
        return LockPatternUtils(context).setVisiblePatternEnabled(enabled, userId)
    }

    override fun getBiometricState(biometricType: Int, userId: Int): Int {
        return LockPatternUtils(context).getBiometricState(biometricType, userId)
    }

    override fun byteArrayToPattern(bytes: ByteArray?): List<*> {
        return LockPatternUtils.byteArrayToPattern(bytes)
    }

    /**
     * The cast is unchecked. Elements must be LockPatternView.Cell, or a ClassCastException arises
     * once the platform reads them. A null list passes through as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun patternToByteArray(pattern: List<*>?): ByteArray {
        return LockPatternUtils.patternToByteArray(pattern as List<LockPatternView.Cell>?)
    }

    override fun onChecked(matched: Boolean, throttleTimeoutMs: Int) {

    }

    override fun setLockCredential(
        newCredential: Credential,
        savedCredential: Credential?,
        userId: Int
    ): Boolean {
       throw NullPointerException()
    }

    /**
     * Maps the flag onto fingerprint biometric state for the given user. For example, true sets
     * type 1 to state 1 (on), and false sets type 1 to state 0 (off).
     */
    override fun setIsFingerAsSupplement(userId: Int, isFingerprintAsSupplement: Boolean) {
        if(isFingerprintAsSupplement){
            LockPatternUtils(context).setBiometricState(BIOMETRIC_TYPE_FINGERPRINT, BIOMETRIC_STATE_ON, userId)
        }else{
            LockPatternUtils(context).setBiometricState(BIOMETRIC_TYPE_FINGERPRINT, BIOMETRIC_STATE_OFF, userId)
        }
    }

    private fun createLockscreenCredential(cred: Credential): LockscreenCredential {
        throw NullPointerException()
    }

    /**
     * Resolved lazily from Koin on first use, so every delegating instance method needs a Context
     * registered there.
     */
    private val context: Context by inject()

    /**
     * Within this class only BIOMETRIC_TYPE_FINGERPRINT, BIOMETRIC_STATE_ON and
     * BIOMETRIC_STATE_OFF are used. All the constants are public, so callers can pass them to
     * getBiometricState.
     */
    companion object {
        const val BIOMETRIC_TYPE_NONE: Int = 0
        const val BIOMETRIC_TYPE_FINGERPRINT: Int = 1
        const val BIOMETRIC_STATE_OFF: Int = 0
        const val BIOMETRIC_STATE_ON: Int = 1
        const val CREDENTIAL_TYPE_NONE = -1
        const val CREDENTIAL_TYPE_PATTERN = 1
        const val CREDENTIAL_TYPE_PASSWORD_OR_PIN = 2
        const val CREDENTIAL_TYPE_PIN = 3
        const val CREDENTIAL_TYPE_PASSWORD = 4
    }
}
