/*
 * Sends drag log messages to the launcher history. The d, i and w methods write only when the
 * debug flag loggingDragEvent is on, and only if the message differs from the last one stored for
 * the same sub tag and method. e always writes.
 */
package com.samsung.knox.launcher.home.helper.drag

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature

import java.util.HashMap

class DragEventLoggerImpl : DragEventLogger, KoinComponent {
    private val tag = "DragEventLoggerImpl"
    private val history: History by inject(named("launcherHistory"))
    private val debugFeature: DebugFeature by inject()
    /**
     * Maps the key from getKey to the last message written. The d, i and w methods share this map,
     * so a message logged through i suppresses the same text sent through w for that key.
     */
    private val logMap = HashMap<String, String>()

    override fun d(subTag: String, method: String, message: String) {
        if (debugFeature.loggingDragEvent) {
            // Only a change is written. A repeated A is logged once, while an A, B, A sequence
            // logs all three.
            if (logMap[getKey(subTag, method)] != message) {
                history.d(tag, "$subTag, $method - $message")
                logMap[getKey(subTag, method)] = message
            }
        }
    }

    /**
     * Ignores the debug flag and the duplicate map, so every error reaches the history.
     */
    override fun e(subTag: String, message: String) {
        history.e(tag, "$subTag - $message")
    }

    override fun i(subTag: String, method: String, message: String) {
        if (debugFeature.loggingDragEvent) {
            if (logMap[getKey(subTag, method)] != message) {
                history.i(tag, "$subTag, $method - $message")
                logMap[getKey(subTag, method)] = message
            }
        }
    }

    override fun w(subTag: String, method: String, message: String) {
        if (debugFeature.loggingDragEvent) {
            if (logMap[getKey(subTag, method)] != message) {
                history.w(tag, "$subTag, $method - $message")
                logMap[getKey(subTag, method)] = message
            }
        }
    }

    private fun getKey(subTag: String, method: String): String = "$subTag-$method"
} // EOC DragEventLoggerImpl
