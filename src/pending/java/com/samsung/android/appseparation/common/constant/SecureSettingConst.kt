/*
 * Holds the key of one secure setting, the one about notification badging.
 */
package com.samsung.android.appseparation.common.constant

/**
 * Secure Settings Const
 */
object SecureSettingConst {
    const val SETTING_NAME_NOTIFICATION_BADGING = "notification_badging"
}
