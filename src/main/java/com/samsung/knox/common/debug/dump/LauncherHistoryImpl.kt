/*
 * A history whose summary writes a blank line and then the launcher title; all other behaviour
 * comes from AbstractHistory.
 */
package com.samsung.knox.common.debug.dump

import java.io.PrintWriter

class LauncherHistoryImpl(
    historyFileType: HistoryFileType,
    loggingThreadName: Boolean
) : AbstractHistory(historyFileType, loggingThreadName) {

    override fun writeSummary(writer: PrintWriter) {
        writer.println()
        writer.println("Launcher History:")
    }
}
