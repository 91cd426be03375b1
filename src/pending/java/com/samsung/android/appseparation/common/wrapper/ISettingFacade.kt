/*
 * Interface pairing device-provisioned and user-setup-completed checks with their setters, and
 * toggling cross-profile calendar and contact search per user.
 */
package com.samsung.android.appseparation.common.wrapper

interface ISettingFacade {
    fun isUserSetupCompleted(): Boolean

    fun isDeviceProvisioned(): Boolean

    fun setUserSetupCompleted(userId: Int)

    fun setDeviceProvisioned()

    fun setCrossProfileCalendarEnabled(allowed: Boolean, userId: Int)

    fun setProfileContactRemoteSearch(allowed: Boolean, userId: Int)
}
