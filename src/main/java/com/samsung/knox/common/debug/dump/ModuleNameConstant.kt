/*
 * String constants naming the settings, managed configuration and launcher modules.
 */
package com.samsung.knox.common.debug.dump

object ModuleNameConstant {
    const val SETTINGS_MODULE = "SettingsModule"
    const val MANAGED_CONFIGURATION_MODULE = "ManagedConfigurationModule"
    const val LAUNCHER_MODULE = "LauncherModule"
}
