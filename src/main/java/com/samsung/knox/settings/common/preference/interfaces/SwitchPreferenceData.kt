/*
 * Describes a switch preference; every member except eventAction has a default, and unlike
 * PreferenceData the action is a property that takes no Context.
 */
package com.samsung.knox.settings.common.preference.interfaces

import android.content.Context
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.event.PostProcessingEvent

interface SwitchPreferenceData {
    /**
     * Description : By default, the key is empty.
     */
    val key: String
        get() = ""

    fun getTitle(context: Context): String
        = ""
    fun getSummary(context: Context): String
        = ""
    /**
     * Defaults to true, so an implementation that does not override it reports checked; unlike the
     * other getters it takes no Context.
     */
    fun isChecked(): Boolean
        = true
    val isVisible: Boolean
        get() = true
    fun isEnabled(context: Context): Boolean
        = true
    val eventAction: EventAction
    val postUpdatingEvents: List<PostProcessingEvent>
        get() = emptyList()
    val postEventActionEvents: List<PostProcessingEvent>
        get() = emptyList()
}
