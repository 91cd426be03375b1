/*
 * Connects category data to a preference that Koin builds under the Category style qualifier, then
 * attaches it to a parent group. Each attachToParent call creates a new preference from the
 * context and the data, keeps it, and attaches it. update forwards to whichever preference was
 * kept last.
 */
package com.samsung.knox.settings.common.preference.connector

import android.content.Context
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.constant.PreferenceStyle
import com.samsung.knox.settings.common.preference.dummy.DummySettingPreference
import com.samsung.knox.settings.common.preference.interfaces.PreferenceCategoryData
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class PreferenceCategoryConnectorImpl(
    private val preferenceCategoryData: PreferenceCategoryData
) : PreferenceConnector, KoinComponent {
    /**
     * Starts as a dummy so that an update before any attach calls a placeholder rather than
     * failing on null. Each attach replaces it.
     */
    private var settingPreferenceCategory: SettingPreference = DummySettingPreference()

    private fun createSettingPreferenceCategory(context: Context) : SettingPreference {
        // The context and category data are passed to Koin as positional parameters in that order.
        settingPreferenceCategory = get<SettingPreference>(named(PreferenceStyle.Category)) {
            parametersOf(context, preferenceCategoryData)
        }
        return settingPreferenceCategory
    }

    override fun attachToParent(context: Context, preferenceGroup: PreferenceGroup) {
        createSettingPreferenceCategory(context).attachToParent(preferenceGroup)
    }

    /**
     * Before the first attachToParent, this reaches only the dummy.
     */
    override fun update() {
        settingPreferenceCategory.update()
    }
}
