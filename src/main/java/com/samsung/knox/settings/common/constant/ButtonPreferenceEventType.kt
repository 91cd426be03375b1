/*
 * Names the two click targets of a button preference row.
 */
package com.samsung.knox.settings.common.constant

enum class ButtonPreferenceEventType {
    ClickPreference,
    ClickButton
}
