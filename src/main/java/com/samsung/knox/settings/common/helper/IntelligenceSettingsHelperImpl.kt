package com.samsung.knox.settings.common.helper

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

internal class IntelligenceSettingsHelperImpl : IntelligenceSettingsHelper, KoinComponent {

    companion object {
        private const val AI_INFO_CONFIRMED = "ai_info_confirmed"
        private const val REQUIRED_PERMISSION = "system"
    }

    /**
     * A tag used for identifying log messages related to this class.
     */
    private val tag = IntelligenceSettingsHelperImpl::class.java.simpleName

    /**
     * This lazily injected instance is responsible for managing the application's debug history.
     */
    private val history by inject<History>(named("applicationHistory"))

    /**
     * An instance of SettingsWrapper.
     * This lazily injected instance is used to configure the device's settings.
     */
    private val settingsWrapper by inject<SettingsWrapper>()

    /**
     * The wrapper used to get user ID.
     */
    private val userHandleWrapper by inject<UserHandleWrapper>()

    /**
     * Always writes 1; this class offers no way to reset the flag back to 0.
     */
    override fun activateAiInfoConfirmed() {
        // Put the int value, 1, into the system settings with the current user id and the specified permission.
        val value = settingsWrapper.putIntForUser(AI_INFO_CONFIRMED,
          1, userHandleWrapper.semGetMyUserId(), REQUIRED_PERMISSION)
        // The wrapper's result is logged but not checked, so callers cannot tell whether the write
        // took effect.
        history.i(tag, "activateAiInfoConfirmed - value : $value")
    }

    override fun isActivatedAiInfoConfirmed(): Boolean {
        // Get the int value associated with AI_INFO_CONFIRMED from the system
        // settings, defaulting to 0 if not found.
        // Use the current user id and the specified permission to access the settings.
        val intForUser = settingsWrapper.getIntForUser(AI_INFO_CONFIRMED,
          0, userHandleWrapper.semGetMyUserId(), REQUIRED_PERMISSION)
        history.i(tag, "isActivatedAiInfoConfirmed - value : $intForUser")
        // Strict equality: a missing setting reads as the default 0, and any other value such as 2
        // also counts as not confirmed.
        return intForUser == 1
    }
}
