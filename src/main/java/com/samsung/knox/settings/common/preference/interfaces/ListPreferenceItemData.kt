package com.samsung.knox.settings.common.preference.interfaces

/**
 * Marker type with no members.
 */
interface ListPreferenceItemData {
}
