/*
 * Renders a ButtonPreferenceData onto a ButtonPreference widget obtained from Koin. attachToParent
 * adds the widget to a group. update copies the title, summary, visibility, enabled state and
 * button visibility from the data, reinstalls both click listeners, and then runs the post-update
 * events. Each click starts the mapped EventAction, if there is one, and then runs the matching
 * post events. The data is read again on each update, so calling update again shows any changes.
 */
package com.samsung.knox.settings.common.view.preference

import android.content.Context
import androidx.annotation.ColorRes
import androidx.preference.PreferenceGroup
import com.samsung.knox.settings.common.R
import com.samsung.knox.settings.common.constant.ButtonPreferenceEventType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.ButtonPreferenceData
import com.samsung.knox.settings.common.preference.interfaces.SettingPreference
import com.samsung.knox.settings.common.view.widget.ButtonPreference
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import androidx.sesl.seslSetSummaryColor

class SettingButtonPreferenceImpl(
    private val context: Context,
    private val buttonPreferenceData: ButtonPreferenceData
) : SettingPreference, KoinComponent {

    /**
     * Created on first access from attach or update and then reused, so both act on the same
     * widget.
     */
    private val buttonPreference by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ButtonPreference> { parametersOf(context) }
    }

    @ColorRes
    private fun getSummaryColorResourceId(isEnabled: Boolean): Int {
        // Enabled uses the normal summary color and disabled uses the dim one. This keeps the
        // summary tint in step with isEnabled.
        return when (isEnabled) {
            true -> R.color.preference_summary_color
            false -> R.color.preference_summary_dim_color
        }
    }

    private fun setButtonVisible(isVisible: Boolean) {
        buttonPreference.setSettingButtonVisible(isVisible)
    }

    private fun setEnabled(isEnabled: Boolean) {
        buttonPreference.apply {
            this.isEnabled = isEnabled
            // The summary color is set explicitly here, so it changes only when update runs.
            setSummaryColor(isEnabled)
        }
    }

    /**
     * Runs on every update, replacing earlier listeners with ones bound to the current map.
     */
    private fun setEventActionMap(eventActionMap: Map<ButtonPreferenceEventType, EventAction>) {
        setPreferenceClickEventAction(eventActionMap)
        setSettingClickEventAction(eventActionMap)
    }

    private fun setPreferenceClickEventAction(eventActionMap: Map<ButtonPreferenceEventType, EventAction>) {
        buttonPreference.setOnPreferenceClickListener {
            // The map is captured from this update call, while postActionEvents is read from the
            // data at click time.
            eventActionMap[ButtonPreferenceEventType.ClickPreference]?.start(context)
            buttonPreferenceData.postActionEvents.forEach {
                it()
            }
            // Returning true reports the click as handled to the preference framework.
            true
        }
    }

    private fun setSettingClickEventAction(eventActionMap: Map<ButtonPreferenceEventType, EventAction>) {
        buttonPreference.setOnSettingClickListener {
            // Same flow as the row click, but for the separate setting button. It uses the
            // ClickButton key and postSettingActionEvents.
            eventActionMap[ButtonPreferenceEventType.ClickButton]?.start(context)
            buttonPreferenceData.postSettingActionEvents.forEach {
                it()
            }
        }
    }

    private fun setSummary(summary: String) {
        buttonPreference.setSummary(summary)
    }

    private fun setSummaryColor(isEnabled: Boolean) {
        val resourceId = getSummaryColorResourceId(isEnabled)
        val resources = context.resources
        val theme = context.theme
        // Resolved against the context's theme, so theme-dependent colors take the current theme's
        // value.
        val color = resources.getColor(resourceId, theme)
        buttonPreference.seslSetSummaryColor(color)
    }

    private fun setTitle(title: String) {
        buttonPreference.title = title
    }

    private fun setVisible(isVisible: Boolean) {
        buttonPreference.setVisible(isVisible)
    }

    override fun attachToParent(preferenceGroup: PreferenceGroup) {
        preferenceGroup.addPreference(buttonPreference)
    }

    override fun update() {
        setTitle(buttonPreferenceData.title)
        setSummary(buttonPreferenceData.summary)
        setVisible(buttonPreferenceData.isVisible)
        setEnabled(buttonPreferenceData.isEnabled)
        setButtonVisible(buttonPreferenceData.isButtonVisible)
        setEventActionMap(buttonPreferenceData.eventActionMap)
        // Runs last, after all widget state and both listeners are in place, so these events see
        // the updated preference.
        buttonPreferenceData.postUpdatingEvents.forEach {
            it()
        }
    }
}
