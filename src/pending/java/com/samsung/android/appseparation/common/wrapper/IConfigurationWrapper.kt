/*
 * Declares ten readers that each take the Configuration passed in and return one value from it, so
 * callers do not read its fields directly. All of them return Int except getFontScale, which
 * returns Float.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.res.Configuration

interface IConfigurationWrapper {

    fun getFontScale(configuration: Configuration): Float
    fun getOrientation(configuration: Configuration): Int
    fun getScreenHeightDp(configuration: Configuration): Int
    fun getScreenWidthDp(configuration: Configuration): Int
    fun getSmallestScreenWidthDp(configuration: Configuration): Int
    fun getUiMode(configuration: Configuration): Int
    fun getLayoutDirection(configuration: Configuration): Int

    fun getSemMobileKeyboardCovered(configuration: Configuration): Int
    fun getSemDisplayDeviceType(configuration: Configuration): Int
    fun getSemDesktopModeEnabled(configuration: Configuration): Int
}
