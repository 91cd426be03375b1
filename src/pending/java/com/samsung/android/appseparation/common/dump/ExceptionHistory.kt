/*
 * Records thrown exceptions under the "exception" key. Each entry holds the thread id, the
 * throwable's toString and one tab-indented "at" line per stack frame. dump prints them under an
 * "Exception History:" heading.
 */
package com.samsung.android.appseparation.common.dump

import com.samsung.android.appseparation.common.debug.DebugManager
import java.io.PrintWriter

class ExceptionHistory : DiscourseLogger("exception", 50), IDiscourseLogger {
    override fun addMessage(throwable: Throwable): Int {
        if (DebugManager.loggingPrintStackTrace) {
            // The stack trace goes to standard error only when the debug flag is on, but the
            // stored entry is built either way.
            throwable.printStackTrace()
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append(throwable.toString()).append("\n")
        for (element in throwable.stackTrace) {
            stringBuilder.append("\tat ").append(element).append("\n")
        }
        return addLine("thread=" + android.os.Process.myTid() + "  " + stringBuilder)
    }

    /**
     * Only throwables are stored; string and list input return -1.
     */
    override fun addMessage(message: String): Int = -1

    override fun addMessage(messageList: ArrayList<String>): Int = -1

    override fun dump(writer: PrintWriter) {
        writer.println()
        writer.println("Exception History:")
        logLastDiscourse(writer, " ")
    }
}
