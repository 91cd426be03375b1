/*
 * Like PreferenceConnector, but attachToParent takes no Context, only the target PreferenceGroup.
 */
package com.samsung.knox.settings.common.preference.interfaces

import androidx.preference.PreferenceGroup

interface SettingPreference {
    fun attachToParent(preferenceGroup: PreferenceGroup)
    fun update()
}
