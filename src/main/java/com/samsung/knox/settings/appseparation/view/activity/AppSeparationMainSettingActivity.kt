/*
 * Opens the main screen. SettingActivity derives its fragment and title from
 * AppSeparationMainScreen.
 */
package com.samsung.knox.settings.appseparation.view.activity

import com.samsung.knox.settings.appseparation.preference.type.SettingScreenType

class AppSeparationMainSettingActivity : SettingActivity(SettingScreenType.AppSeparationMainScreen)
