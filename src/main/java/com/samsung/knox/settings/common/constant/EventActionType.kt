package com.samsung.knox.settings.common.constant

/*
 * Indicates the action type of an event.
 */
enum class EventActionType {
    /**
     * Event StartActivity - For starting a new Activity.
     */
    StartActivity,

    /**
     * Event UpdateData - For updating data.
     */
    UpdateData,

    /**
     * Event EmptyEvent - For none action trigger event.
     */
    EmptyEvent
}
