/*
 * Connects a ButtonPreferenceData to a preference screen by resolving, through Koin, the
 * SettingPreference registered under the Button style qualifier. attachToParent creates that
 * preference and adds it to the group. update then forwards to it. Before any attach, update calls
 * the DummySettingPreference instance instead.
 */
package com.samsung.knox.settings.common.preference.connector

import android.content.Context
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.constant.PreferenceStyle
import com.samsung.knox.settings.common.preference.dummy.DummySettingPreference
import com.samsung.knox.settings.common.preference.interfaces.ButtonPreferenceData
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ButtonPreferenceConnectorImpl(
    private val buttonPreferenceData: ButtonPreferenceData
) : PreferenceConnector, KoinComponent {

    /**
     * Reassigned on each attach, so update always targets the most recently created preference.
     */
    private var settingPreference: SettingPreference = DummySettingPreference()

    private fun createSettingPreference(context: Context): SettingPreference {
        val buttonStyle = named(PreferenceStyle.Button)
        // The context and the data are passed as Koin parameters to the Button-style definition.
        val buttonPreference: SettingPreference = getKoin().get(buttonStyle) {
            parametersOf(context, buttonPreferenceData)
        }
        settingPreference = buttonPreference
        return buttonPreference
    }

    /**
     * Attach must come first: it is the only path that sets settingPreference.
     */
    override fun attachToParent(context: Context, preferenceGroup: PreferenceGroup) {
        createSettingPreference(context).attachToParent(preferenceGroup)
    }

    override fun update() {
        settingPreference.update()
    }
}
