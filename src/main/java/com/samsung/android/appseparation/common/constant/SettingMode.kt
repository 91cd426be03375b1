/*
 * Names setting modes; the enum holds only one value, the default.
 */
package com.samsung.android.appseparation.common.constant

/**
 * Setting Mode
 */
enum class SettingMode {
    DEFAULT_SETTINGS
}
