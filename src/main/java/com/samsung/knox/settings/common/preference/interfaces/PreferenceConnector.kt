/*
 * Contract for attaching a preference to a PreferenceGroup using a Context, and updating it
 * afterwards.
 */
package com.samsung.knox.settings.common.preference.interfaces

import android.content.Context
import androidx.preference.PreferenceGroup

interface PreferenceConnector {
    fun attachToParent(context: Context, preferenceGroup: PreferenceGroup)
    fun update()
}
