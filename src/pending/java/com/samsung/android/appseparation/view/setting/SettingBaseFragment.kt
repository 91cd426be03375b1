/*
 * Builds its preference screen from the "setting_type" argument. It reads the type, gets a
 * SettingViewModel scoped to this fragment and asks PreferenceFactory for preferences. It then
 * puts them all under one category on a new screen.
 */
package com.samsung.android.appseparation.view.setting

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.samsung.android.appseparation.common.constant.SettingType
import com.samsung.android.appseparation.viewmodel.setting.SettingViewModel

class SettingBaseFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val args = arguments
        val fragArgsKey = args?.getString("setting_type")

        val model = ViewModelProvider(this).get(SettingViewModel::class.java)
        val factory = PreferenceFactory()
        val prefs = factory.getPreferences(preferenceManager.context,
                fragArgsKey?.let { SettingType.valueOf(it) } ?: SettingType.MAIN_TYPE,
                viewModel = model)

        // With no preferences, no screen is created and the fragment shows nothing.
        if (prefs.isNotEmpty()) {
            preferenceScreen = preferenceManager.createPreferenceScreen(context)
            with(PreferenceCategory(context)) {
                preferenceScreen.addPreference(this)
                for (preference in prefs)
                    addPreference(preference)
            }
        }
    }
}
