/*
 * Lists the children of the main app-separation screen by mapping six PreferenceType values to
 * PreferenceConnector instances registered in Koin under those values as qualifiers.
 */
package com.samsung.knox.settings.appseparation.preference.data.screen

import com.samsung.knox.settings.appseparation.preference.type.PreferenceType
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.PreferenceScreenData
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

class AppSeparationMainPreferenceScreenData : PreferenceScreenData, KoinComponent {

    /**
     * A getter rather than a stored list: every read resolves the connectors again, keeping the
     * order shown, and a qualifier with no Koin definition makes the read throw.
     */
    override val childPreferences: List<PreferenceConnector> get() {

        return listOf(PreferenceType.Apps,
            PreferenceType.AppNotification,
            PreferenceType.ManageAccounts,
            PreferenceType.DataUsageSummary,
            PreferenceType.KeyboardAndInput,
            PreferenceType.OtherSecuritySetting).map { getKoin().get<PreferenceConnector>(named(it)) }
    }
}
