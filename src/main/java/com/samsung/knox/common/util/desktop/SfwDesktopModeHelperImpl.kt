/*
 * Implements SfwDesktopModeHelper as a Koin component that holds a tag and lazily injected
 * History, SettingsWrapper and FloatingFeatureWrapper instances.
 */
package com.samsung.knox.common.util.desktop

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.wrapper.samsung.FloatingFeatureWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class SfwDesktopModeHelperImpl : SfwDesktopModeHelper, KoinComponent {
    private val tag: String = "SfwDesktopModeHelperImpl"

    /**
     * Resolves the History registered as "applicationHistory", not the "provisioningHistory" one
     * that TalkbackUtilImpl injects.
     */
    private val history: History by inject(qualifier = StringQualifier("applicationHistory"))
    private val settingsWrapper: SettingsWrapper by inject()
    private val floatingFeatureWrapper: FloatingFeatureWrapper by inject()

}
