/*
 * Tracks the secure settings for notification badging and badge icon type, and reports changes
 * through a state flow. After registerContentObserver, a change under either settings URI calls
 * onChange on the main looper. onChange rereads both values, compares them with the cached state
 * and type, and sets badgeSettingChanged to true only when one of them differs. Nothing in this
 * class sets the flow back to false, so once it is true, later changes do not emit again.
 */
package com.samsung.knox.launcher.home.helper

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.launcher.model.BadgeState
import com.samsung.knox.launcher.model.BadgeType
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class BadgeSettingsHelperImpl : ContentObserver(Handler(Looper.getMainLooper())), KoinComponent,
    BadgeSettingsHelper {
    private val tag = BadgeSettingsHelperImpl::class.java.simpleName
    private val history: History by inject(qualifier = StringQualifier("launcherHistory"))
    private val context by inject<Context>()
    private val settingsWrapper: SettingsWrapper by inject()
    /**
     * These cached values hold until isChangedBedgeSettings first reads the settings; until then,
     * badges count as off and number-typed.
     */
    private var badgeState = BadgeState.BADGE_OFF
    private var badgeType = BadgeType.BADGE_NUMBER
    override val badgeSettingChanged = MutableStateFlow(false)

    private val badgeStateUri: Uri
        get() = Uri.parse("content://$userIdForBadge@settings/secure/notification_badging")

    private val badgeTypeUri: Uri
        get() = Uri.parse("content://$userIdForBadge@settings/secure/badge_app_icon_type")

    private val badgeTypeValue: Int
        get() = settingsWrapper.getIntForUser("badge_app_icon_type",
            0, userIdForBadge, "secure")

    private val badgingValue: Int
        get() = settingsWrapper.getIntForUser("notification_badging",
            0, userIdForBadge, "secure")

    /**
     * Both URIs and both setting reads always use user 0.
     */
    private val userIdForBadge: Int
        get() = 0

    override fun isBadgeOn() = badgeState == BadgeState.BADGE_ON

    override fun isNumberType() = badgeType == BadgeType.BADGE_NUMBER

    override fun isChangedBedgeSettings(): Boolean {
        val currentBadgeState = badgeState
        val currentBadgeType = badgeType
        // Each raw setting value is used directly as an enum ordinal, so it must lie within the
        // enum's entries; a value out of that range throws.
        badgeState = BadgeState.entries[badgingValue]
        badgeType = BadgeType.entries[badgeTypeValue]
        history.i(
            tag,
            "updateBadgeSettings() - badgeState[${currentBadgeState} -> ${badgeState}], badgeType[${currentBadgeType} -> ${badgeType}]"
        )
        // Returns true if either value differs from its cached one, for example when the type
        // changed but the state stayed the same.
        return badgeState != currentBadgeState || badgeType != currentBadgeType
    }

    override fun onChange(selfChange: Boolean) {
        history.i(tag, "onChange() - selfChange[$selfChange]")
        if (isChangedBedgeSettings()) {
            badgeSettingChanged.value = true
        }
    }

    override fun registerContentObserver() {
        context.contentResolver.registerContentObserver(badgeStateUri, true, this)
        context.contentResolver.registerContentObserver(badgeTypeUri, true, this)
        history.i(tag, "registerContentObserver()")
    }

    override fun unregisterContentObserver() {
        // A single call removes the registrations for both URIs, since the same observer was
        // registered for each.
        context.contentResolver.unregisterContentObserver(this)
        history.i(tag, "unregisterContentObserver()")
    }
}
