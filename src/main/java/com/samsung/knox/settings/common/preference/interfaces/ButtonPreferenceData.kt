/*
 * Supplies the state and handlers that a button preference reads on every update. Each member has
 * a default (empty text, visible, enabled, no actions), so implementers override only what
 * differs.
 */
package com.samsung.knox.settings.common.preference.interfaces

import com.samsung.knox.settings.common.constant.ButtonPreferenceEventType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.event.PostProcessingEvent

interface ButtonPreferenceData {
    val title: String
        get() = ""

    val summary: String
        get() = ""

    val isVisible: Boolean
        get() = true

    val isEnabled: Boolean
        get() = true

    val isButtonVisible: Boolean
        get() = true

    /**
     * A missing key leaves that click with no action, but its post-event list still runs.
     */
    val eventActionMap: Map<ButtonPreferenceEventType, EventAction>
        get() = mapOf()

    val postActionEvents: List<PostProcessingEvent>
        get() = listOf()

    val postSettingActionEvents: List<PostProcessingEvent>
        get() = listOf()

    val postUpdatingEvents: List<PostProcessingEvent>
        get() = listOf()
}
