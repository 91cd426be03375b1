/*
 * Turns switch data into a preference that Koin builds under the Switch style qualifier, then
 * attaches it to a parent group. Each attachToParent call creates a new preference, replaces the
 * stored one, and attaches it. update therefore reaches only the preference created by the latest
 * attach.
 */
package com.samsung.knox.settings.common.preference.connector

import android.content.Context
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.constant.PreferenceStyle
import com.samsung.knox.settings.common.preference.dummy.DummySettingPreference
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import com.samsung.knox.settings.common.preference.interfaces.SwitchPreferenceData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class SwitchPreferenceConnectorImpl(
    private val switchPreferenceData: SwitchPreferenceData
) : PreferenceConnector, KoinComponent {
    /**
     * A placeholder until the first attach, so update never needs a null check.
     */
    private var settingSwitchPreference: SettingPreference = DummySettingPreference()

    private fun createSettingSwitchPreference(context: Context) : SettingPreference {
        // The context and switch data are passed to Koin as parameters, in that order.
        settingSwitchPreference = get<SettingPreference>(named(PreferenceStyle.Switch)) {
            parametersOf(context, switchPreferenceData)
        }
        return settingSwitchPreference
    }

    override fun attachToParent(context: Context, preferenceGroup: PreferenceGroup) {
        createSettingSwitchPreference(context).attachToParent(preferenceGroup)
    }

    override fun update() {
        settingSwitchPreference.update()
    }
}
