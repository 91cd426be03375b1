/*
 * Settings screen titled with the certificates header, listing the preferences built for
 * OTHER_SECURITY_SETTINGS_TYPE.
 */
package com.samsung.android.appseparation.view.setting

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.SettingType

class OtherSecuritySettingsActivity : SettingBaseActivity(R.string.settings_certificates_header, SettingFragmentFactory().getFragment(SettingType.OTHER_SECURITY_SETTINGS_TYPE))
