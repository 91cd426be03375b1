/*
 * Backup and restore history logger whose dump header is a blank line followed by "Backup Restore
 * History:", ahead of the stored body.
 */
package com.samsung.knox.common.debug.dump

import java.io.PrintWriter

class BackupRestoreHistoryImpl(
    historyFileType: HistoryFileType,
    loggingThreadName: Boolean
) : AbstractHistory(historyFileType, loggingThreadName) {

    override fun writeSummary(writer: PrintWriter) {
        writer.println()
        writer.println("Backup Restore History:")
    }
}
