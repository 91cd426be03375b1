/*
 * Loads badge state and badge type from secure settings through SfwSettingsWrapper when
 * constructed. Each stored integer is used as an ordinal into the matching enum. initBadge can be
 * called again to refresh both values.
 */
package com.samsung.android.appseparation.launcher.util

import appicon.AppIconBadgeHelper
import badge.BadgeState
import badge.BadgeType
import com.samsung.knox.common.wrapper.bbccommon.SfwSettingsWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LauncherAppIconBadgeHelperImpl : AppIconBadgeHelper, KoinComponent {

    /**
     * These initial values are replaced by init before the constructor returns.
     */
    override var badgeState = BadgeState.BADGE_OFF

    override var badgeType = BadgeType.BADGE_NUMBER

    init {
        initBadge()
    }

    override fun initBadge() {
        // The stored value indexes values() directly, so a missing setting (0) picks the first
        // constant, and a value outside the ordinal range throws ArrayIndexOutOfBoundsException.
        badgeState = BadgeState.values()[get<SfwSettingsWrapper>().getIntForSecure(
            "notification_badging",
            0
        )]

        badgeType = BadgeType.values()[get<SfwSettingsWrapper>().getIntForUser(
            "badge_app_icon_type",
            0,
            0,
            "secure"
        )]
    }
}
