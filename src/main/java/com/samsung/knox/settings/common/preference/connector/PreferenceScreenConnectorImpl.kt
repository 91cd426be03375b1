/*
 * Holds the child connectors of the screen data and passes each call on to them. Children attach
 * directly to the given parent group, in list order, so no nested group is created for the screen
 * itself. update likewise refreshes each child in order.
 */
package com.samsung.knox.settings.common.preference.connector

import android.content.Context
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.PreferenceScreenData
import org.koin.core.component.KoinComponent

class PreferenceScreenConnectorImpl(
    private val preferenceScreenData: PreferenceScreenData
) : PreferenceConnector, KoinComponent {
    /**
     * The list is copied once on first use, so children added to the data afterwards are not seen
     * here.
     */
    private val childPreferenceList: List<PreferenceConnector> by lazy {
        mutableListOf<PreferenceConnector>().apply { addAll(preferenceScreenData.childPreferences) }
    }

    override fun attachToParent(context: Context, preferenceGroup: PreferenceGroup) {
        childPreferenceList.forEach { preferrence ->
            preferrence.attachToParent(context, preferenceGroup)
        }
    }

    /**
     * Children are updated in list order. An empty child list makes this do nothing.
     */
    override fun update() {
        childPreferenceList.forEach { preferrence ->
            preferrence.update()
        }
    }
}
