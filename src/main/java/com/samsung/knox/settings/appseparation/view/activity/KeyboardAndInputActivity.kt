/*
 * Opens KeyboardAndInputScreen. SettingActivity injects its fragment and reads its title from that
 * type.
 */
package com.samsung.knox.settings.appseparation.view.activity

import com.samsung.knox.settings.appseparation.preference.type.SettingScreenType

class KeyboardAndInputActivity : SettingActivity(SettingScreenType.KeyboardAndInputScreen)
