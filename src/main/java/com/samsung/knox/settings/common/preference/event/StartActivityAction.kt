/*
 * Event action that launches a fixed intent from the given context and ignores the bundle.
 */
package com.samsung.knox.settings.common.preference.event

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.qualifier

class StartActivityAction(private val intent: Intent) : EventAction, KoinComponent {
    private val tag: String = "StartActivityAction"
    /**
     * Lazily injected by Koin using the applicationHistory qualifier.
     */
    private val history: History by inject(qualifier("applicationHistory"))

    override fun start(context: Context, bundle: Bundle) {
        // Only ActivityNotFoundException is caught, with its message passed to history.i; any
        // other exception from startActivity reaches the caller.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            history.i(tag, "ActivityNotFoundException : message[${e.message}]")
        }
    }
}
