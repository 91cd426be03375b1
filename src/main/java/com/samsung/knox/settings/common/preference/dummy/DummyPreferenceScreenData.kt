/*
 * Implements PreferenceScreenData with no child preferences: every read of childPreferences
 * returns an empty list.
 */
package com.samsung.knox.settings.common.preference.dummy

import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.PreferenceScreenData

class DummyPreferenceScreenData: PreferenceScreenData {
    override val childPreferences: List<PreferenceConnector>
        get() = emptyList()
}
