/*
 * Opens OtherSecurityScreen. Both the fragment and the title derive from that type.
 */
package com.samsung.knox.settings.appseparation.view.activity

import com.samsung.knox.settings.appseparation.preference.type.SettingScreenType

class OtherSecurityActivity : SettingActivity(SettingScreenType.OtherSecurityScreen)
