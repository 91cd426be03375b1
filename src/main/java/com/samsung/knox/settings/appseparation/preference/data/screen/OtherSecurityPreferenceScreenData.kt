/*
 * Lists the three certificate entries of the other-security screen, resolved from Koin as
 * PreferenceConnector instances keyed by PreferenceType.
 */
package com.samsung.knox.settings.appseparation.preference.data.screen

import com.samsung.knox.settings.appseparation.preference.type.PreferenceType
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.PreferenceScreenData
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

class OtherSecurityPreferenceScreenData : PreferenceScreenData, KoinComponent {

    /**
     * Each read resolves the connectors afresh, giving view, user, then install-from-storage, in
     * that order.
     */
    override val childPreferences: List<PreferenceConnector> get() {

        return listOf(
            PreferenceType.ViewSecurityCertificates,
            PreferenceType.UserCertificates,
            PreferenceType.InstallCertificateFromStorage
        ).map { getKoin().get<PreferenceConnector>(named(it)) }
    }
}
