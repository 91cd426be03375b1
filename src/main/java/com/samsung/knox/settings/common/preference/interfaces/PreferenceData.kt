/*
 * Describes a generic preference's content and behaviour; every member except getEventAction has a
 * default, so an implementer overrides only what differs.
 */
package com.samsung.knox.settings.common.preference.interfaces

import android.content.Context
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.event.PostProcessingEvent

interface PreferenceData {
    /**
     * Description : By default, the key is empty.
     */
    val key: String
        get() = ""

    fun getTitle(context: Context): String
        = ""
    fun getSummary(context: Context): String
        = ""
    fun getSummaryColorResourceId(context: Context): Int
        = -1
    val isVisible: Boolean
        get() = true
    fun isEnabled(context: Context): Boolean
        = true
    val dotVisibility: Boolean
        get() = false
    /**
     * The only member with no default; the context lets the action depend on current state.
     */
    fun getEventAction(context: Context): EventAction
    /**
     * Both event lists default to empty, so nothing runs unless an implementer supplies events.
     */
    val postUpdatingEvents: List<PostProcessingEvent>
        get() = emptyList()
    val postEventActionEvents: List<PostProcessingEvent>
        get() = emptyList()
}
