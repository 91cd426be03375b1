/*
 * No-op SettingPreference whose attachToParent and update both do nothing, so it can stand where a
 * setting preference is required.
 */
package com.samsung.knox.settings.common.preference.dummy

import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference

class DummySettingPreference : SettingPreference {
    override fun update() {
        /* do nothing */
    }

    override fun attachToParent(preferenceGroup: PreferenceGroup) {
        /* do nothing */
    }
}
