/*
 * Lists the kinds of preference that the app separation settings can name. The values carry no
 * data or behavior here.
 */
package com.samsung.knox.settings.appseparation.preference.type

enum class PreferenceType {
    Apps,
    AppNotification,
    DataUsageSummary,
    KeyboardAndInput,
    ManageAccounts,
    OtherSecuritySetting,
    ViewSecurityCertificates,
    UserCertificates,
    InstallCertificateFromStorage,
    KeyboardListAndDefault,
    PasswordAndAutofill
}
