/*
 * A history whose summary writes a blank line and then a title that reads RemoteContentProvider,
 * not the enum name RemoteContent.
 */
package com.samsung.knox.common.debug.dump

import java.io.PrintWriter

class RemoteContentHistoryImpl(
    historyFileType: HistoryFileType,
    loggingThreadName: Boolean
) : AbstractHistory(historyFileType, loggingThreadName) {
    override fun writeSummary(writer: PrintWriter) {
        writer.println()
        writer.println("RemoteContentProvider History:")
    }
}
