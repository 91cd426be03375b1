/*
 * Implements TalkbackUtil as a Koin component that holds a log tag, a History and a
 * SettingsWrapper; Koin resolves both injected values lazily, on first access.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

internal class TalkbackUtilImpl : TalkbackUtil, KoinComponent {

    private val tag: String = "TalkbackUtilImpl"

    /**
     * The qualifier selects the History registered as "provisioningHistory" rather than any other
     * History definition.
     */
    private val history: History by inject(qualifier = StringQualifier("provisioningHistory"))
    private val settingsWrapper: SettingsWrapper by inject()

    companion object
}
