/*
 * Records folder icon messages under the "folder_icon_history" key, each prefixed with the calling
 * thread id. When a debug flag is set it also echoes them to the info log. Only string input is
 * stored.
 */
package com.samsung.android.appseparation.common.dump

import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.log.AppSeparationLog
import java.io.PrintWriter

/**
 * Class for log for some supporting informations of controlling folder icon.
 */
class FolderIconHistory : DiscourseLogger("folder_icon_history", 50), IDiscourseLogger {
    override fun addMessage(message: String): Int {
        // Only the echo depends on the flag, so the dump stays complete with it off.
        if (DebugManager.loggingFolderIconHistory) {
            AppSeparationLog.i(message)
        }
        return addLine("thread=" + android.os.Process.myTid() + "  " + message)
    }

    /**
     * Throwables and lists are rejected with -1, as the interface defaults do.
     */
    override fun addMessage(throwable: Throwable): Int {
        return -1
    }

    override fun addMessage(messageList: ArrayList<String>): Int {
        return -1
    }

    override fun dump(writer: PrintWriter) {
        writer.println()
        writer.println("Folder Icon History:")
        logLastDiscourse(writer, " ")
    }
}
