/*
 * Event action whose start hands only its caller label and message to history.i, so a preference
 * with nothing to do still has an action.
 */
package com.samsung.knox.settings.common.preference.event

import android.content.Context
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.inject
import org.koin.core.qualifier.qualifier

class EmptyEventAction(
    private val caller: String,
    private val message: String
) : EventAction {
    private val tag: String = "EmptyEventAction"
    /**
     * Resolved lazily by Koin under the applicationHistory qualifier, on first access.
     */
    private val history: History by inject(qualifier("applicationHistory"))

    override fun start(context: Context, bundle: Bundle) {
        history.i(tag, "[$caller] : $message")
    }
}
