package com.samsung.knox.settings.common.preference.connector

import android.content.Context
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.constant.PreferenceStyle
import com.samsung.knox.settings.common.preference.dummy.DummySettingPreference
import com.samsung.knox.settings.common.preference.interfaces.ListPreferenceItemData
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Connector for a list-style preference; the item data argument is passed on to the created
 * preference.
 */
class ListPreferenceConnectorImpl(
    private val listPreferenceItemData: ListPreferenceItemData
) : PreferenceConnector, KoinComponent {
    /**
     * Placeholder until attachToParent runs, so update before attaching calls the dummy instead of
     * failing.
     */
    private var settingSwitchPreference: SettingPreference = DummySettingPreference()

    private fun createSettingListPreference(context: Context) : SettingPreference {
        // Passes the item data as the data parameter; the list preference is built from both.
        settingSwitchPreference = get<SettingPreference>(named(PreferenceStyle.List)) {
            parametersOf(context, listPreferenceItemData)
        }
        return settingSwitchPreference
    }

    /**
     * Each call creates a new preference and replaces the one that update targets.
     */
    override fun attachToParent(context: Context, preferenceGroup: PreferenceGroup) {
        createSettingListPreference(context).attachToParent(preferenceGroup)
    }

    override fun update() {
        settingSwitchPreference.update()
    }
}
