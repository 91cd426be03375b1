/*
 * Lists the two children of the keyboard-and-input screen, the keyboard list and the
 * password-and-autofill entries, each resolved from Koin by its PreferenceType qualifier.
 */
package com.samsung.knox.settings.appseparation.preference.data.screen

import com.samsung.knox.settings.appseparation.preference.type.PreferenceType
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.PreferenceScreenData
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

class KeyboardAndInputPreferenceScreenData : PreferenceScreenData, KoinComponent {

    /**
     * Recomputed on every read; the order here is the order the two connectors are returned in.
     */
    override val childPreferences: List<PreferenceConnector> get() {

        return listOf(
            PreferenceType.KeyboardListAndDefault,
            PreferenceType.PasswordAndAutofill
        ).map { getKoin().get<PreferenceConnector>(named(it)) }
    }

}
