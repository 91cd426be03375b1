/*
 * Gathers fixed strings and one Uri for reaching system Settings and the launcher: intent actions,
 * fully qualified activity class names inside the settings package, intent extra and bundle keys,
 * settings keys and launcher method names. The Uri is parsed from its string once, when the object
 * is first used, and then shared. Every value must match the receiving side character for
 * character, since intents, extras and settings are looked up by exact string.
 */
package com.samsung.android.appseparation.common.constant

import android.net.Uri

object SettingConst {

    /****************** Launcher ******************/
    val LAUNCHER_SETTINGS_CONTENT_URI: Uri = Uri.parse("content://0@com.sec.android.app.launcher.settings/settings")

    /****************** Settings Intent Action & Class ******************/
    const val ACTION_GOOGLE_SETTINGS                   = "com.android.settings.action.EXTRA_SETTINGS"
    const val ACTION_USER_CREDENTIALS                  = "com.android.settings.USER_CREDENTIALS"
    /**
     * The escaped dollar sign stays literal, so the string names a nested activity class such as
     * Settings$X instead of starting a Kotlin string template; the other class names below rely on
     * the same escape.
     */
    const val CERTIFICATION_INSTALLER_SETTING_CLASS_NAME = "com.android.settings.Settings\$InstallCertificateFromStorageActivity"
    const val TRUSTED_CREDENTIALS_SETTINGS_CLASS_NAME  = "com.android.settings.Settings\$TrustedCredentialsSettingsActivity"
    const val ACCOUNT_DASHBOARD_CLASS_NAME             = "com.android.settings.Settings\$AccountDashboardActivity"
    const val CONFIGURE_NOTIFICATION_SETTING_CLASS     = "com.android.settings.Settings\$ConfigureNotificationSettingsActivity"
    const val MANAGE_APPLICATIONS_CLASS_NAME           = "com.android.settings.Settings\$ManageApplicationsActivity"
    const val SETTINGS_PACKAGE_NAME                    = "com.android.settings"
    /**
     * This key keeps its leading colons exactly as written; an extra stored under a changed key is
     * no longer found by a reader that asks for this one.
     */
    const val EXTRA_SHOW_FRAGMENT                      = ":settings:show_fragment"
    const val EXTRA_SHOW_MULTI_PANE_LAYOUT             = "extra_show_multi_pane_layout"
    const val FRAGMENT_ARGUMENT_TYPE_KEY               = "setting_type"
    const val KEY_INVOCATION_RESULT                    = "invocation_result"
    const val BUNDLE_KEY_SCREEN_TYPE                   = "screenType"

    /****************** Settings Intent Action ******************/
    const val DATA_USAGE_SUMMARY_CHN_SETTING_CLASS_NAME          = "com.android.settings.Settings\$DataUsageSummaryCHNActivity"
    const val DATA_USAGE_SUMMARY_SETTING_CLASS_NAME              = "com.android.settings.Settings\$DataUsageSummaryActivity"
    /**
     * Two alternative class names for the keyboard and input screen, told apart only by their
     * suffixes.
     */
    const val KEYBOARD_AND_INPUT_SETTING_CLASS_NAME_SINCE_SOS    = "com.android.settings.Settings\$GeneralDeviceSettingsActivity"
    const val KEYBOARD_AND_INPUT_SETTING_CLASS_NAME_UNTIL_ROS    = "com.android.settings.Settings\$LanguageAndInputSettingsActivity"

    /****************** Settings & System Resource ******************/
    const val CROSS_PROFILE_CALENDAR_ENABLED       = "cross_profile_calendar_enabled"
    const val MANAGED_PROFILE_CONTACT_REMOTE_SEARCH = "managed_profile_contact_remote_search"
    const val USER_SETUP_COMPLETE                   = "user_setup_complete"

    /****************** Launcher ******************/
    const val SHOW_BUTTON_BACKGROUND = "show_button_background"
    const val METHOD_GET_APPS_CELL_DIMENSION = "get_apps_cell_dimension"
    const val METHOD_GET_FOLDER_CELL_DIMENSION = "get_folder_cell_dimension"
}
