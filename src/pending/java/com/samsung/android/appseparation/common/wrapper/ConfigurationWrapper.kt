/*
 * Exposes individual Configuration fields through an interface, including the platform-specific
 * desktop-mode, display-device-type and mobile-keyboard-cover fields. Each getter returns its
 * field unchanged with no conversion, so values and their constant encodings are exactly those of
 * Configuration.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.res.Configuration

class ConfigurationWrapper : IConfigurationWrapper {
    override fun getScreenWidthDp(configuration: Configuration): Int {
        return configuration.screenWidthDp
    }

    override fun getScreenHeightDp(configuration: Configuration): Int {
        return configuration.screenHeightDp
    }

    override fun getSemDesktopModeEnabled(configuration: Configuration): Int {
        return configuration.semDesktopModeEnabled
    }

    override fun getSemDisplayDeviceType(configuration: Configuration): Int {
        return configuration.semDisplayDeviceType
    }

    override fun getOrientation(configuration: Configuration): Int {
        return configuration.orientation
    }

    override fun getLayoutDirection(configuration: Configuration): Int {
        return configuration.layoutDirection
    }

    override fun getSemMobileKeyboardCovered(configuration: Configuration): Int {
        return configuration.semMobileKeyboardCovered
    }

    /**
     * Font scale is the only non-integer field read here and is returned as a Float.
     */
    override fun getFontScale(configuration: Configuration): Float {
        return configuration.fontScale
    }

    override fun getUiMode(configuration: Configuration): Int {
        return configuration.uiMode
    }

    override fun getSmallestScreenWidthDp(configuration: Configuration): Int {
        return configuration.smallestScreenWidthDp
    }
}
