/*
 * No-op PreferenceConnector: attachToParent adds nothing to the group and update changes nothing,
 * so it can fill a connector slot without showing anything.
 */
package com.samsung.knox.settings.common.preference.dummy

import android.content.Context
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector

class DummyPreferenceConnector : PreferenceConnector {
    override fun update() {
        /* do nothing */
    }

    override fun attachToParent(context: Context, preferenceGroup: PreferenceGroup) {
        /* do nothing */
    }
}
