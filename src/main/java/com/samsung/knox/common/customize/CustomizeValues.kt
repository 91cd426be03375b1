/*
 * Exposes the stored name, icon, icon position and colour position, plus setters for the name and
 * icon.
 */
package com.samsung.knox.common.customize

interface CustomizeValues {
    val iconFromSettingsWrapper: String
    val nameFromSettingsWrapper: String
    val iconPosition: Int
    val colorPosition: Int
    fun setAppName(name: String?)
    fun setIcon(iconValue: String?)
}
