package com.samsung.android.appseparation.common.dump

import android.os.Process
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.log.AppSeparationLog
import java.io.PrintWriter

/**
 * A class used to record badge count history.
 */
class BadgeCountHistory : DiscourseLogger(key = TAG, bufferSize = 50), IDiscourseLogger {
    /**
     * The message is recorded whether or not debug logging is on; the flag only controls the extra
     * system log line.
     */
    override fun addMessage(message: String): Int {
        if (DebugManager.loggingBadgeCountHistory) {
            AppSeparationLog.i(message)
        }
        // The thread id is prefixed so entries from different threads can be told apart, for
        // example "thread=1234  count=5".
        return addLine("thread=${Process.myTid()}  $message")
    }

    override fun dump(writer: PrintWriter) {
        writer.println()
        writer.println("Badge Count History:")
        // Only the lines kept by the logger are printed, at most the 50 set by bufferSize.
        logLastDiscourse(writer, prefix = " ")
    }

    companion object {
        private const val TAG = "badge_count_history"
    }
}
