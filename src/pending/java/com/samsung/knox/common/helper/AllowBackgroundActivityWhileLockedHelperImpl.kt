/*
 * Decides whether background activity while locked is allowed by reading the Secure Folder user's
 * enable_fbe_lock secure setting through Koin-injected wrappers.
 */
package com.samsung.knox.common.helper

import com.samsung.knox.common.reflection.knox.SettingsSecureWrapper
import com.samsung.knox.common.util.device.PersonaManagerUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Central implementation of AllowBackgroundActivityWhileLockedHelper
 */
class AllowBackgroundActivityWhileLockedHelperImpl: AllowBackgroundActivityWhileLockedHelper, KoinComponent {
    private val settingsSecureWrapper: SettingsSecureWrapper by inject()
    private val personaManagerUtil: PersonaManagerUtil by inject()
    private val automaticDataDecryptionHelper: AutomaticDataDecryptionHelper by inject()


    /**
     * Enabled when the Secure Folder user's "enable_fbe_lock" setting is 0
     */
    override fun isEnabled(): Boolean {
        val profileId = personaManagerUtil.getSecureFolderId {}
        // A missing setting falls back to 1, so the feature counts as disabled unless the stored
        // value is exactly 0.
        val valEncFbeLock = settingsSecureWrapper.getIntForUser("enable_fbe_lock", 1, profileId)
        return valEncFbeLock == 0
    }
}
