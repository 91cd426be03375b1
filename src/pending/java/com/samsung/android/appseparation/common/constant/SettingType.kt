/*
 * Names two settings types: the main one and other security settings.
 */
package com.samsung.android.appseparation.common.constant

/**
 *  Settings Type
 */
enum class SettingType {
    MAIN_TYPE,
    OTHER_SECURITY_SETTINGS_TYPE
}
