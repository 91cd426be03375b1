/*
 * Configures AbstractApplicationInfoUtil for this launcher: the icon set to use, the default app
 * name resource and the shortcut activity's class name.
 */
package com.samsung.android.appseparation.launcher.util

import com.samsung.android.appseparation.launcher.R
import com.samsung.knox.common.customize.constants.IconList
import com.samsung.knox.common.util.AbstractApplicationInfoUtil

class AppSeparationAppInfoUtilImpl : AbstractApplicationInfoUtil() {

    override fun initIconList() {
        // These are shared IconList fields rather than instance state, so after initIconList runs
        // the icon list and last position 20 apply to every reader of IconList.
        IconList.iconList = IconList.appSeparationIconList
        IconList.LAST_ICON_POSITION = 20
    }

    override val defaultAppNameResId: Int = R.string.separated_apps_app_name

    override val shortcutActivityPath = "com.samsung.android.appseparation.view.launcher.LauncherActivity"
}
