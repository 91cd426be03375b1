/*
 * Decides between two extended app bar styles from the OS version and two system settings read
 * through SettingsWrapper. needWindowLightAttribute is true if VersionUtil's isOverUOS holds, if
 * the wallpaper theme state is nonzero, or if the active theme package matches one exact name.
 * Each settings read is logged to the application history.
 */
package com.samsung.knox.common.util.ui

import com.samsung.knox.common.R
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.util.android.VersionUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ThemeUtilImpl : ThemeUtil, KoinComponent {

    private val tag = ThemeUtilImpl::class.java.simpleName

    private val history: History by inject(named("applicationHistory"))

    private val settingsWrapper: SettingsWrapper by inject()

    private fun getColorThemeState(): Int {
        val state = settingsWrapper.getIntForUser("wallpapertheme_state", 0, 0, "system")
        history.d(tag, "Color theme state is $state")
        return state
    }

    private fun getThemeFromSystem(): String? {
        val theme = settingsWrapper.getStringForUser("current_sec_active_themepackage", 0, "system")
        history.d(tag, "Theme package name is $theme")
        return theme
    }

    private fun isBPurpleEditionThemeForS(): Boolean =
        getThemeFromSystem() == "com.samsung.B.Purple.Edition"

    /**
     * Any nonzero state counts as a color theme, so a state of 0 leaves it off.
     */
    private fun isColorTheme(): Boolean = getColorThemeState() != 0

    /**
     * The version check is cached per instance, but both settings are read again on every call, so
     * theme changes take effect without restarting.
     */
    private val isOverUOSValue by lazy {
        get<VersionUtil>().isOverUOS()
    }

    private fun isOverUOS(): Boolean = isOverUOSValue

    /**
     * Short-circuit order means that when the version check passes, neither setting is read or
     * logged.
     */
    override fun needWindowLightAttribute(): Boolean =
         isOverUOS() || isColorTheme() || isBPurpleEditionThemeForS()

    override fun getExtendedAppBarSupportTheme(): Int {
        // The value comes from whichever ThemeUtil Koin provides rather than from this instance
        // directly.
        return if (get<ThemeUtil>().needWindowLightAttribute())
            R.style.ExtendedAppBarSupport_ColorPalette
        else R.style.ExtendedAppBarSupport
    }
}
