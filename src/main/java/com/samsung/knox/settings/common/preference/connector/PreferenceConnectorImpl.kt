/*
 * Wraps plain preference data and builds the matching preference under the Normal style qualifier.
 * attachToParent obtains a new SettingPreference from Koin with the context and data, stores it,
 * and attaches it to the group. update then refreshes the stored preference, so an update before
 * attachToParent reaches only the initial placeholder.
 */
package com.samsung.knox.settings.common.preference.connector

import android.content.Context
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.constant.PreferenceStyle
import com.samsung.knox.settings.common.preference.dummy.DummySettingPreference
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class PreferenceConnectorImpl(
    private val preferenceData: PreferenceData
) : PreferenceConnector, KoinComponent {
    /**
     * Replaced on every attach, so it always refers to the most recently created preference.
     */
    private var settingPreference: SettingPreference = DummySettingPreference()

    private fun createSettingPreference(context: Context): SettingPreference {
        // Koin receives the context and data as positional parameters, so the Normal definition
        // reads them in that order.
        settingPreference = get<SettingPreference>(named(PreferenceStyle.Normal)) {
            parametersOf(context, preferenceData)
        }
        return settingPreference
    }

    override fun attachToParent(context: Context, preferenceGroup: PreferenceGroup) {
        createSettingPreference(context).attachToParent(preferenceGroup)
    }

    override fun update() {
        settingPreference.update()
    }
}
