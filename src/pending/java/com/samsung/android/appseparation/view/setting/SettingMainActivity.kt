/*
 * Top-level settings screen titled with the menu header, showing the MAIN_TYPE preference list.
 */
package com.samsung.android.appseparation.view.setting

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.SettingType

class SettingMainActivity : SettingBaseActivity(R.string.settings_menu_header, SettingFragmentFactory().getFragment(SettingType.MAIN_TYPE))
