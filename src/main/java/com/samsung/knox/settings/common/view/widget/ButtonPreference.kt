/*
 * Shows a preference row with a second tap target: a settings button beside the main row. Callers
 * set the button's click listener and whether it is visible. Changing visibility calls
 * notifyChanged so the row is rebound. onBindViewHolder then shows or hides the button, divider
 * and widget frame together and attaches the stored listener.
 */
package com.samsung.knox.settings.common.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.samsung.knox.settings.common.R

class ButtonPreference : Preference {
    /**
     * Starts as a listener that only logs, so a bound button always has a click handler.
     */
    private var settingClickListener: View.OnClickListener = DummyOnSettingButtonClickListener()
    private var isSettingButtonVisible = true

    /**
     * True maps to VISIBLE and false to GONE, so a hidden button takes no space.
     */
    private val visibilityWithIsSettingButtonVisible: Int
        get() {
            return if (isSettingButtonVisible) View.VISIBLE else View.GONE
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context, null) {
        init()
    }

    private fun init() {
        setLayoutResource(R.layout.preference_two_target)
        widgetLayoutResource = R.layout.preference_widget_settings
    }

    private fun setVisibilityWithSettingButtonVisible(view: View?) {
        view?.apply {
            visibility = this@ButtonPreference.visibilityWithIsSettingButtonVisible
        }
    }

    /**
     * Does not call notifyChanged, so the new listener is attached only at the next bind.
     */
    fun setOnSettingClickListener(listener: View.OnClickListener) {
        this.settingClickListener = listener
    }

    fun setSettingButtonVisible(isSettingButtonVisible: Boolean) {
        this.isSettingButtonVisible = isSettingButtonVisible
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val settingButton = holder.findViewById(R.id.settings_button)
        setVisibilityWithSettingButtonVisible(settingButton)
        settingButton.setOnClickListener(settingClickListener)

        // The divider is hidden along with the button, so no separator is left next to an empty
        // space.
        setVisibilityWithSettingButtonVisible(holder.findViewById(R.id.two_target_divider))

        // The widget frame follows the setting button's visibility.
        val twoTargetWidgetFrame = holder.findViewById(android.R.id.widget_frame)
        setVisibilityWithSettingButtonVisible(twoTargetWidgetFrame)
    }
}
