/*
 * Creates a SettingBaseFragment whose "setting_type" argument holds the type's string form, which
 * SettingBaseFragment parses with SettingType.valueOf.
 */
package com.samsung.android.appseparation.view.setting

import android.os.Bundle
import com.samsung.android.appseparation.common.constant.SettingType

class SettingFragmentFactory {
    fun getFragment(type: SettingType): SettingBaseFragment {
        val fragment = SettingBaseFragment()
        val bundle = Bundle()
        bundle.putString("setting_type", type.toString())
        fragment.arguments = bundle
        return fragment
    }
}
