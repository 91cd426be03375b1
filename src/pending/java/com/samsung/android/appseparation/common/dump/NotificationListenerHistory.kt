/*
 * Keeps a history of notification listener events, each tagged with the calling thread id, and
 * prints it under its own heading when dumped.
 */
package com.samsung.android.appseparation.common.dump

import android.os.Process
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.log.AppSeparationLog
import java.io.FileNotFoundException
import java.io.PrintWriter

class NotificationListenerHistory : DiscourseLogger("notification_listener_history", 50), IDiscourseLogger {
    override fun addMessage(message: String): Int {
        // Messages are also sent to the regular log, but only while the debug flag is on.
        if (DebugManager.loggingNotificationListener) {
            AppSeparationLog.i(message)
        }
        return addLine("thread=${Process.myTid()}  $message")
    }

    @Throws(FileNotFoundException::class)
    override fun dump(writer: PrintWriter) {
        writer.println()
        writer.println("Notification Listener History:")

        val prefix = " "
        logLastDiscourse(writer, prefix)
    }
}
