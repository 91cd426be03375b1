/*
 * Wraps a category of child preferences. attachToParent places the children either inside a
 * PreferenceCategory created through Koin or directly into the parent group. update refreshes
 * every child, then sets the category's visibility and gives its first and last visible children
 * rounded backgrounds. attachToParent has to run before update for the category to hold any
 * children.
 */
package com.samsung.knox.settings.common.view.preference

import android.content.Context
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.preference.interfaces.PreferenceCategoryData
import com.samsung.knox.settings.common.preference.interfaces.PreferenceConnector
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools
import androidx.sesl.seslSetRoundedBg

internal class SettingPreferenceCategoryImpl(
    private val context: Context,
    private val preferenceCategoryData: PreferenceCategoryData,
) : SettingPreference, KoinComponent {

    /**
     * Built through Koin with the context as parameter; the data's key is set once here and is not
     * reapplied on update.
     */
    private val preferenceCategory: PreferenceCategory by lazy {
        return@lazy getKoin().get<PreferenceCategory> { parametersOf(context) }.apply {
            key = preferenceCategoryData.key
        }
    }

    private val childPreferenceList: List<PreferenceConnector> by lazy {
        preferenceCategoryData.childPreferences
    }

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    /**
     * Shows the category when any direct child is visible and hides it when none is or when it has
     * no children; the key "empty" keeps it shown regardless.
     */
    private fun updateVisible() {
        if (preferenceCategoryData.key == "empty") {
            preferenceCategory.isVisible = true
            return
        }
        val count = preferenceCategory.preferenceCount
        for (i in 0 until count) {
            if (preferenceCategory.getPreference(i).isVisible) {
                preferenceCategory.isVisible = true
                return
            }
        }
        preferenceCategory.isVisible = false
    }

    override fun attachToParent(preferenceGroup: PreferenceGroup) {
        // With isExpandChildren, the children join preferenceGroup directly and the category
        // itself is never added to the hierarchy.
        val targetPreferenceGroup = if (preferenceCategoryData.isExpandChildren) {
            preferenceGroup
        } else {
            preferenceGroup.addPreference(preferenceCategory)
            preferenceCategory
        }

        childPreferenceList.forEach {
            it.attachToParent(context, targetPreferenceGroup)
        }
    }

    override fun update() {
        // Children update first, so updateVisible reads their visibility after this refresh.
        childPreferenceList.forEach {
            it.update()
        }
        updateVisible()

        if (preferenceCategory.isVisible) {
            val count = preferenceCategory.preferenceCount
            if (count > 0) {
                var isFirst = true
                // Example: with children A hidden, B and C visible, and D hidden, B gets
                // seslSetRoundedBg(3) and C, the last visible child, gets 12. A single visible
                // child gets both calls.
                var lastVisible = preferenceCategory.getPreference(0)
                for (i in 0 until count) {
                    preferenceCategory.getPreference(i).also { pref ->
                        if (pref.isVisible) {
                            if (isFirst) {
                                // first visible child
                                pref.seslSetRoundedBg(3)
                                isFirst = false
                            }
                            lastVisible = pref
                        }
                    }
                }
                // last visible child
                lastVisible.seslSetRoundedBg(12)
            }
        }
    }

}
