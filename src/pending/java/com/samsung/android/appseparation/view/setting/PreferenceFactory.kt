/*
 * Turns the menu entries for a setting type and mode into plain Preference objects. Each
 * preference asks the view model for an intent when clicked and starts it, so navigation is
 * decided by SettingViewModel.
 */
package com.samsung.android.appseparation.view.setting

import android.content.Context
import androidx.preference.Preference
import com.samsung.android.appseparation.common.constant.SettingMode
import com.samsung.android.appseparation.common.constant.SettingType
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.viewmodel.setting.SettingMenuFactory
import com.samsung.android.appseparation.viewmodel.setting.SettingViewModel

class PreferenceFactory {
    fun getPreferences(
        context: Context,
        type: SettingType,
        mode: SettingMode = SettingMode.DEFAULT_SETTINGS,
        viewModel: SettingViewModel
    ) : ArrayList<Preference> {
        val preferences = ArrayList<Preference>()
        // The order and number of returned preferences follow this list exactly; an empty list
        // yields an empty result.
        val menuInfos = SettingMenuFactory().getMenuInfoForPreference(type, mode)

        for (info in menuInfos) {
            val pref = Preference(context)
            pref.key = info.key
            pref.title = context.resources.getString(info.titleResId)
            // Every preference gets its own listener, and each listener routes by the clicked
            // preference's key.
            pref.onPreferenceClickListener = onPreferenceClick(context, viewModel)
            preferences.add(pref)
        }
        return preferences
    }

    private fun onPreferenceClick(
        context: Context,
        viewModel: SettingViewModel
    ) = Preference.OnPreferenceClickListener { pref ->
        AppSeparationLog.d("${pref.title}::onPreferenceClick() key[${pref.key}]")
        AppSeparationDump.addSettingsAction("onPreferenceClick() key[${pref.key}]")
        // Only RuntimeException is caught, which covers ActivityNotFoundException. The click is
        // then reported as unhandled by returning false, and true means the activity was started.
        try {
            val intent = viewModel.getIntentOfPreferenceOnClick(pref.key)
            context.startActivity(intent)
        } catch (e: RuntimeException) {
            AppSeparationLog.e("Preference[${pref.key}]::onPreferenceClick() - exception[$e]")
            return@OnPreferenceClickListener false
        }
        true
    }
}
