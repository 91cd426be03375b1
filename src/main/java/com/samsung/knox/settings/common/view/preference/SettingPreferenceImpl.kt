/*
 * Adapts a PreferenceData description to a plain Preference obtained from Koin. attachToParent
 * adds that preference to a group. update copies key, title, summary, summary colour, visibility,
 * enabled state, click action and dot visibility onto it, then runs the data's postUpdatingEvents.
 * Values that depend on the context are read again on every update, so calling update again
 * reflects changed data.
 */
package com.samsung.knox.settings.common.view.preference

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools
import androidx.sesl.seslSetSummaryColor
import androidx.sesl.setDotVisibility

internal class SettingPreferenceImpl(
    private val context: Context,
    private val preferenceData: PreferenceData,
) : SettingPreference, KoinComponent {

    /**
     * Created on first access, whether attachToParent or update comes first, and shared by both
     * afterwards.
     */
    private val preference: Preference by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy getKoin().get<Preference> { parametersOf(context) }
    }

    private fun setKey(key: String) {
        preference.key = key
    }

    private fun setTitle(title: String) {
        preference.title = title
    }

    private fun setSummary(summary: String) {
        preference.summary = summary
    }

    private fun setSummaryColor(colorResourceId: Int) {
        // A resource id of -1 skips the call and leaves the summary colour as it was.
        if (colorResourceId == -1) {
            return
        }
        preference.seslSetSummaryColor(context.resources.getColor(colorResourceId, context.theme))
    }

    private fun setVisible(isVisible: Boolean) {
        preference.isVisible = isVisible
    }

    private fun setEnabled(isEnabled: Boolean) {
        preference.isEnabled = isEnabled
    }

    private fun setEventAction(eventAction: EventAction) {
        // Each update installs a new listener that replaces the previous one. On a click it runs
        // the action, then each postEventActionEvents callback in list order, and returns true to
        // mark the click as handled.
        preference.setOnPreferenceClickListener {
            eventAction.start(context)
            preferenceData.postEventActionEvents.forEach {
                it.invoke()
            }
            return@setOnPreferenceClickListener true
        }
    }

    private fun setDotVisibility(dotVisibility: Boolean) {
        preference.setDotVisibility(dotVisibility)
    }

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    override fun attachToParent(preferenceGroup: PreferenceGroup) {
        preferenceGroup.addPreference(preference)
    }

    override fun update() {
        setKey(preferenceData.key)
        setTitle(preferenceData.getTitle(context))
        setSummary(preferenceData.getSummary(context))
        setSummaryColor(preferenceData.getSummaryColorResourceId(context))
        setVisible(preferenceData.isVisible)
        setEnabled(preferenceData.isEnabled(context))
        setEventAction(preferenceData.getEventAction(context))
        setDotVisibility(preferenceData.dotVisibility)
        preferenceData.postUpdatingEvents.forEach {
            it.invoke()
        }

    }

}
