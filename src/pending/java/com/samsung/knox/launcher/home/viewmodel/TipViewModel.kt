/*
 * Holds the state and actions behind the home-screen tip: whether it should show, and what its two
 * buttons do. A show flag is stored in a named preference under one key; while unset, its default
 * is computed from the profile's lock setup. Each button handler clears that flag first, then
 * posts an Event. For "not now" the Event goes to dismissTip; for OK it goes to intentEvent,
 * carrying a settings intent plus popover options. Because the handlers assign LiveData.value
 * directly, they must be called on the main thread.
 */
package com.samsung.knox.launcher.home.viewmodel

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.provider.CrossProfileCaller
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.util.android.VersionUtil
import com.samsung.knox.common.util.device.DeviceUtil
import com.samsung.knox.common.wrapper.android.LockPatternUtilsWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.helper.menu.PopOverHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class TipViewModel : ViewModel(), KoinComponent {
    private val defaultPreference: Preference by inject(named("com.samsung.knox.securefolder_preferences"))
    private val popOverHelper: PopOverHelper by inject()
    private val deviceUtil: DeviceUtil by inject()
    /**
     * Resolved lazily under a lock, so concurrent first access yields one instance.
     */
    private val crossProfileCaller: CrossProfileCaller by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    )
    private val versionUtil: VersionUtil by inject()
    private val lockPatternUtilsWrapper: LockPatternUtilsWrapper by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()

    val dismissTip = MutableLiveData<Event<Unit>>()
    val intentEvent = MutableLiveData<Event<Pair<Intent, ActivityOptions>>>()

    /**
     * Recomputed on every read, not cached. It can be true only when isOverBOS holds,
     * crossProfileCaller reports a separated challenge, and lockPatternUtilsWrapper reports the
     * separate profile challenge disabled for the current user id. Otherwise it is false.
     */
    private val tipGuideDefaultValue: Boolean
        get() {
            return if (versionUtil.isOverBOS()) {
                crossProfileCaller.isSeparatedChallenge() && !lockPatternUtilsWrapper.isSeparateProfileChallengeEnabled(
                    userHandleWrapper.semGetMyUserId()
                )
            } else {
                false
            }
        }

    fun isEnabledHomeTip(): Boolean {
        // A stored value wins over the computed default, so after either button tap this returns
        // false.
        return defaultPreference.getBoolean(PREF_KEY_HOME_TIP, tipGuideDefaultValue)
    }

    fun isTablet(): Boolean = deviceUtil.isTablet()

    fun onClickNotNow() {
        // The flag is cleared before dismissing, so later isEnabledHomeTip checks keep the tip
        // hidden.
        defaultPreference.setBoolean(PREF_KEY_HOME_TIP, false)
        dismissTip.value = Event(Unit)
    }

    fun onClickOk() {
        defaultPreference.setBoolean(PREF_KEY_HOME_TIP, false)
        // The nested bundle carries KEY_FINGERPRINT_MENU under FRAGMENT_ARG_KEY and is attached
        // below as the FRAGMENT_ARG_BUNDLE extra.
        val passwordBundle = Bundle()
        passwordBundle.putString(
            FRAGMENT_ARG_KEY,
            KEY_FINGERPRINT_MENU
        )

        // The Intent is obtained from Koin, and its action and extras are set on whatever instance
        // that definition returns.
        val passwordIntent: Intent = get<Intent>()
        passwordIntent.action = CHANGE_PASSWORD
        passwordIntent.putExtra(
            FRAGMENT_ARG_RES_PACKAGE,
            get<Context>().packageName
        )
        // The title id refers to this app's resources, matching the package name passed in the
        // previous extra.
        passwordIntent.putExtra(FRAGMENT_ARG_TITLE_RES_ID, R.string.lock_type)
        passwordIntent.putExtra(FRAGMENT_ARG_BUNDLE, passwordBundle)
        val passwordOptions = popOverHelper.makePopoverBundle()

        val changePW = Pair(passwordIntent, passwordOptions)
        // The intent and its popover options travel together as one Event value for the observer.
        intentEvent.value = Event(changePW)
    }

    companion object {
        private const val FRAGMENT_ARG_BUNDLE = ":settings:show_fragment_args"
        private const val FRAGMENT_ARG_RES_PACKAGE =
            ":settings:show_fragment_title_res_package_name"
        private const val FRAGMENT_ARG_TITLE_RES_ID = ":settings:show_fragment_title_resid"
        private const val FRAGMENT_ARG_KEY = ":settings:fragment_args_key"

        private const val CHANGE_PASSWORD =
            "com.samsung.android.knox.intent.action.CHANGE_PASSWORD"
        private const val KEY_FINGERPRINT_MENU = "key_fingerprint_menu"

        /**
         * One key is shared by the read in isEnabledHomeTip and the writes in both click handlers.
         */
        private const val PREF_KEY_HOME_TIP = "HomeTipGuide"
    }
}
