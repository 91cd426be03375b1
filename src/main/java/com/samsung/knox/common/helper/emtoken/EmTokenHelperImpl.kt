/*
 * Implements EmTokenHelper as a KoinComponent whose dependencies Koin resolves lazily, on first
 * access, through the inject delegate.
 */
package com.samsung.knox.common.helper.emtoken

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.samsung.EngineeringModeManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class EmTokenHelperImpl : EmTokenHelper, KoinComponent {
    private val tag = this::class.java.simpleName

    /**
     * The "applicationHistory" string qualifier binds this to that named History definition, not
     * to an unqualified one.
     */
    private val history: History by inject(qualifier = StringQualifier("applicationHistory"))
    private val engineeringModeManagerWrapper: EngineeringModeManagerWrapper by inject()

}
