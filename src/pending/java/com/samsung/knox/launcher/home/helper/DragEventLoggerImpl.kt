/*
 * Writes drag-event logs to the launcher History under its own tag, prefixing each line with the
 * caller's sub-tag and method. The d, i and w calls are dropped unless DebugFeature enables
 * drag-event logging. They also skip a message identical to the last one logged for the same
 * sub-tag and method. e always writes and never touches that record. The three levels share one
 * map, so an i message can suppress a w with the same key and text.
 */
package com.samsung.knox.launcher.home.helper

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class DragEventLoggerImpl : DragEventLogger, KoinComponent {

    private val tag = "DragEventLoggerImpl"

    private val history by inject<History>(named("launcherHistory"))

    private val debugFeature: DebugFeature by inject<DebugFeature>()

    // Last message per "subTag-method", used to skip repeated log lines.
    private val logMap = hashMapOf<String, String>()

    override fun d(subTag: String, method: String, message: String) {
        // Checked on every call, before the dedup map is read or written.
        if(!debugFeature.getLoggingDragEvent()) return

        // For a new key the lookup is null and equals returns false, so the message is logged.
        if (logMap["$subTag-$method"].equals(message))
            return

        history.d(tag, "$subTag, $method - $message")
        // Recorded only after logging; entries are overwritten, never removed.
        logMap["$subTag-$method"] = message
    }

    override fun e(subTag: String, message: String) {
        // Errors bypass both the debug flag and the dedup map.
        history.e(tag, "$subTag - $message")
    }

    override fun i(subTag: String, method: String, message: String) {
        if(!debugFeature.getLoggingDragEvent()) return

        // Same rule as d: the key is shared across levels.
        if (logMap["$subTag-$method"].equals(message))
            return

        history.i(tag, "$subTag, $method - $message")
        logMap["$subTag-$method"] = message
    }

    override fun w(subTag: String, method: String, message: String) {
        if(!debugFeature.getLoggingDragEvent()) return

        // A w repeating the last d or i text for this key is skipped too.
        if (logMap["$subTag-$method"].equals(message))
            return

        history.w(tag, "$subTag, $method - $message")
        logMap["$subTag-$method"] = message
    }
}
