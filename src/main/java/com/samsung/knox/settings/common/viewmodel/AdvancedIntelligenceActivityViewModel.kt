/*
 * Decides which intelligence settings screen to open and emits the choice as one-shot Event values
 * in LiveData for the hosting activity. Entry is the lifecycle onCreate callback. Result codes
 * from the service settings screen or the account sign-in popup come back through the two
 * onActivityResult methods. The path ends either at the global settings screen, reached only once
 * the AI info confirmation is set or has just been set, or at a finish event when a step is
 * cancelled. Helpers and context come from Koin, so a running Koin container is required.
 */
package com.samsung.knox.settings.common.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.samsungaccount.SamsungAccountUtil
import com.samsung.knox.common.util.Event
import com.samsung.knox.settings.common.helper.IntelligenceIntentHelper
import com.samsung.knox.settings.common.helper.IntelligenceSettingsHelper

class AdvancedIntelligenceActivityViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {
    private val tag: String = AdvancedIntelligenceActivityViewModel::class.java.simpleName
    private val history: History by inject(named("applicationHistory"))
    private val context: Context by inject()
    private val samsungAccountUtil: SamsungAccountUtil by inject()
    private val intelligenceSettingsHelper: IntelligenceSettingsHelper by inject()
    private val intelligenceIntentHelper: IntelligenceIntentHelper by inject()

    /**
     * Values are wrapped in Event so the activity's EventObserver acts on each one. Setting value
     * directly must happen on the main thread.
     */
    val startActivity = MutableLiveData<Event<Intent>>()
    val startIntelligenceServiceSettings = MutableLiveData<Event<Intent>>()
    val startAddSamsungAccount = MutableLiveData<Event<Intent>>()
    val finish = MutableLiveData<Event<Unit>>()

    /**
     * Trace: with an account and confirmation set, global settings opens and the activity
     * finishes. With an account but no confirmation, or with no account, the service settings
     * screen is launched for result.
     */
    override fun onCreate(owner: LifecycleOwner) {
        if (samsungAccountUtil.haveSamsungAccount()) {
            startIntelligenceSettings()
        } else {
            startIntelligenceServiceSettings()
        }
    }

    /**
     * RESULT_OK does not go straight to global settings; it first checks for an account and,
     * lacking one, requests the sign-in popup. Any code other than OK or CANCELED is only logged
     * as an error, nothing is emitted, and the activity stays open.
     */
    fun onActivityResultForSettings(resultCode: Int) {
        history.i(tag, "onActivityResultForSettings - resultCode : $resultCode")
        when (resultCode) {
            Activity.RESULT_OK -> {
                startAddSamsungAccountWithAccountCount()
            }

            Activity.RESULT_CANCELED -> {
                finish.value = Event(Unit)
            }
            else -> {
                history.e(tag, "onActivityResultForSettings - execute else code")
            }
        }
    }

    /**
     * RESULT_OK is treated as a signed-in account. The confirmation is stored before global
     * settings opens, so a later onCreate with an account skips the service settings screen.
     */
    fun onActivityResultForSamsungAccount(resultCode: Int) {
        history.i(tag, "onActivityResultForSamsungAccount - resultCode : $resultCode")
        when (resultCode) {
            Activity.RESULT_OK -> {
                intelligenceSettingsHelper.activateAiInfoConfirmed()
                startIntelligenceGlobalSettings()
            }
            Activity.RESULT_CANCELED -> {
                finish.value = Event(Unit)
            }
            else -> {
                history.e(tag, "onActivityResultForSamsungAccount - execute else code")
            }
        }
    }

    /**
     * Starts from an Intent obtained from Koin through get, then sets the sign-in popup action and
     * extras, including this app's package name and add-account mode.
     */
    private fun createIntentOnSignInSamsungAccount(): Intent {
        return get<Intent>().apply {
            action = "com.msc.action.samsungaccount.SIGNIN_POPUP"
            putExtra("client_id", "YOUR_SAMSUNG_ACCOUNT_CLIENT_ID")
            putExtra("mypackage", context.packageName)
            putExtra("OSP_VER", "OSP_02")
            putExtra("MODE", "ADD_ACCOUNT")
        }
    }

    /**
     * With an account already present, the sign-in popup is skipped and the confirmation is stored
     * right away.
     */
    private fun startAddSamsungAccountWithAccountCount() {
        if (samsungAccountUtil.haveSamsungAccount()) {
            intelligenceSettingsHelper.activateAiInfoConfirmed()
            startIntelligenceGlobalSettings()
        } else {
            history.i(tag, "startAddSamsungAccountWithAccountCount - startAddSamsungAccount")
            startAddSamsungAccount.value =
                Event(createIntentOnSignInSamsungAccount())
        }
    }

    /**
     * startActivity is set before finish, so the global settings screen is requested before the
     * activity closes itself.
     */
    private fun startIntelligenceGlobalSettings() {
        history.i(tag, "startIntelligenceGlobalSettings")
        startActivity.value = Event(intelligenceIntentHelper.getIntelligenceGlobalSettingsIntent())
        finish.value = Event(Unit)
    }

    private fun startIntelligenceServiceSettings() {
        history.i(tag, "startIntelligenceServiceSettings")
        startIntelligenceServiceSettings.value =
            Event(intelligenceIntentHelper.getIntelligenceServiceSettingsIntent())
    }

    /**
     * Called only when an account exists. The stored confirmation alone then picks between the
     * service settings screen (not yet confirmed) and global settings.
     */
    private fun startIntelligenceSettings() {
        history.i(tag, "startIntelligenceSettings")
        if (intelligenceSettingsHelper.isActivatedAiInfoConfirmed().not()) {
            startIntelligenceServiceSettings()
        } else {
            startIntelligenceGlobalSettings()
        }
    }
}
