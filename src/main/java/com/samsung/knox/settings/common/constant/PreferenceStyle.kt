package com.samsung.knox.settings.common.constant

/*
 * Indicate the preferences type
 */
enum class PreferenceStyle {
    /**
     * Each style is used as a Koin qualifier to select the SettingPreference implementation.
     */
    Normal,
    Switch,
    List,
    Category,
    Screen,
    Button;
}
