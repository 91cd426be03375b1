package com.samsung.android.appseparation.provisioning.util

/**
 * Interface for classes that provides a facade to the settings.
 */
interface SettingsFacade {
    /**
     * Marks the setup as completed.
     */
    fun setUserSetupCompleted(userId: Int)

    /**
     * Returns whether the user setup is completed.
     */
    fun isUserSetupCompleted(): Boolean

    /**
     * Enables cross-profile uri access from calendar.
     */
    fun setCrossProfileCalendarEnabled(allowed: Boolean, userId: Int)

    /**
     * Enables profile-owner as a data source for contact remote search.
     */
    fun setProfileContactRemoteSearch(allowed: Boolean, userId: Int)

    /**
     * Sets screen time out.
     */
    fun setKnoxScreenOffTimeOut(value: Int, userId: Int)

}
