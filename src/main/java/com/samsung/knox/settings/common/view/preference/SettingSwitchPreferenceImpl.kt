/*
 * Adapts SwitchPreferenceData to a SwitchPreferenceCompat obtained from Koin. update pushes key,
 * title, summary, visibility, enabled and checked state onto the switch, installs its change
 * listener, then runs postUpdatingEvents. A toggle by the user reaches the event action as a
 * Bundle holding the new checked value, followed by the data's postEventActionEvents.
 */
package com.samsung.knox.settings.common.view.preference

import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreferenceCompat
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import com.samsung.knox.settings.common.preference.interfaces.SwitchPreferenceData
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

internal class SettingSwitchPreferenceImpl(
    private val context: Context,
    private val switchPreferenceData: SwitchPreferenceData,
) : SettingPreference, KoinComponent {

    /**
     * Created on first access and shared by attachToParent and update.
     */
    private val switchPreferenceCompat: SwitchPreferenceCompat by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy getKoin().get<SwitchPreferenceCompat> { parametersOf(context) }
    }

    private fun setKey(key: String) {
        switchPreferenceCompat.key = key
    }

    private fun setTitle(title: String) {
        switchPreferenceCompat.title = title
    }

    private fun setSummary(summary: String) {
        switchPreferenceCompat.summary = summary
    }

    private fun setVisible(isVisible: Boolean) {
        switchPreferenceCompat.isVisible = isVisible
    }

    private fun setEnabled(isEnabled: Boolean) {
        switchPreferenceCompat.isEnabled = isEnabled
    }

    private fun setChecked(isChecked: Boolean) {
        // Sets the switch to the data's value on every update, even if the user toggled it since
        // the previous update.
        switchPreferenceCompat.isChecked = isChecked
    }

    private fun setEventAction(eventAction: EventAction) {
        switchPreferenceCompat.setOnPreferenceChangeListener { _, newValue ->
            val bundle = getKoin().get<Bundle>().apply {
                putBoolean("BUNDLE_KEY_CHECKED_VALUE", newValue as Boolean)
            }
            eventAction.start(context, bundle)
            switchPreferenceData.postEventActionEvents.forEach {
                it.invoke()
            }
            // Returning true lets the switch keep the new checked state; returning false would
            // leave the switch unchanged.
            return@setOnPreferenceChangeListener true
        }
    }

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    override fun attachToParent(preferenceGroup: PreferenceGroup) {
        preferenceGroup.addPreference(switchPreferenceCompat)
    }

    override fun update() {
        setKey(switchPreferenceData.key)
        setTitle(switchPreferenceData.getTitle(context))
        setSummary(switchPreferenceData.getSummary(context))
        setVisible(switchPreferenceData.isVisible)
        setEnabled(switchPreferenceData.isEnabled(context))
        setChecked(switchPreferenceData.isChecked())
        setEventAction(switchPreferenceData.eventAction)
        switchPreferenceData.postUpdatingEvents.forEach {
            it.invoke()
        }
    }

}
