/*
 * Holds the ordered connectors whose preferences make up one screen.
 */
package com.samsung.knox.settings.common.preference.interfaces

interface PreferenceScreenData {
    val childPreferences: List<PreferenceConnector>
}
