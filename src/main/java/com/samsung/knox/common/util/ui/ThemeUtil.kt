/*
 * Theme-dependent choices: the app bar style and whether light window attributes apply.
 */
package com.samsung.knox.common.util.ui

interface ThemeUtil {
    fun getExtendedAppBarSupportTheme(): Int
    fun needWindowLightAttribute(): Boolean
}
