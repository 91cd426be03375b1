/*
 * Maps the setup and cross-profile switches onto integer secure settings of a chosen user through
 * SettingsSecureWrapper, writing 1 for true and 0 for false.
 */
package com.samsung.android.appseparation.provisioning.util

import com.samsung.knox.common.reflection.knox.SettingsSecureWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Reads and writes the secure settings of the given user.
 */
class SettingsFacadeImpl : KoinComponent, SettingsFacade {
    private val settingsSecureWrapper: SettingsSecureWrapper by inject()

    private fun putIntForUser(name: String, value: Int, userId: Int) {
        settingsSecureWrapper.putIntForUser(name, value, userId)
    }

    override fun setUserSetupCompleted(userId: Int) {
        putIntForUser("user_setup_complete", 1, userId)
    }

    /**
     * Takes no user id, so it reads the setting of the user this code runs as; a missing setting
     * yields the default 0 and reads as not completed.
     */
    override fun isUserSetupCompleted(): Boolean =
        settingsSecureWrapper.getInt("user_setup_complete", 0) != 0

    override fun setCrossProfileCalendarEnabled(allowed: Boolean, userId: Int) {
        putIntForUser("cross_profile_calendar_enabled", if (allowed) 1 else 0, userId)
    }

    override fun setProfileContactRemoteSearch(allowed: Boolean, userId: Int) {
        putIntForUser("managed_profile_contact_remote_search", if (allowed) 1 else 0, userId)
    }

    /**
     * The value is passed through unchanged; no range is checked here.
     */
    override fun setKnoxScreenOffTimeOut(value: Int, userId: Int) {
        putIntForUser("knox_screen_off_timeout", value, userId)
    }
}
