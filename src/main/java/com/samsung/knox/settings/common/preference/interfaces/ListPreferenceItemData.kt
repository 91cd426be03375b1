package com.samsung.knox.settings.common.preference.interfaces

import com.samsung.knox.settings.common.preference.event.EventAction

/**
 * One item of a list preference; its event action runs when the item's row is clicked.
 */
interface ListPreferenceItemData {
    val eventAction: EventAction
}
