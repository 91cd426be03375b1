package com.samsung.knox.launcher.home.helper

import kotlinx.coroutines.flow.Flow

/**
 * Tracks the secure badge settings and reports when they change.
 */
interface BadgeSettingsHelper {

    fun registerContentObserver()

    fun unregisterContentObserver()

    /**
     * Set to true only when a change notification finds a real difference; it is never reset here.
     */
    val badgeSettingChanged: Flow<Boolean>

    /**
     * Returns true if badge state is BADGE_ON, false otherwise.
     */
    fun isBadgeOn(): Boolean

    /**
     * Returns true if badge type is BADGE_NUMBER, false otherwise.
     */
    fun isNumberType(): Boolean

    /**
     * Returns true if the badge settings has changed, false otherwise.
     *
     * @return True if badge settings changed, false otherwise.
     */
    fun isChangedBedgeSettings(): Boolean
}
