/*
 * Stores intent records under the "intent_history" key; only the list overload is accepted.
 */
package com.samsung.android.appseparation.common.dump

import java.io.PrintWriter

class IntentHistory : DiscourseLogger("intent_history", 50), IDiscourseLogger {
    override fun addMessage(throwable: Throwable): Int {
        return -1
    }

    override fun addMessage(message: String): Int {
        return -1
    }

    /**
     * Needs at least three entries, read as intent, extra and value, and a shorter list throws
     * IndexOutOfBoundsException. For example, [a, b, c] becomes 'thread=N  Intent : a, Extra : b,
     * Value: c'.
     */
    override fun addMessage(intentInfo: ArrayList<String>): Int {
        return addLine("thread=" + android.os.Process.myTid() + "  Intent : " + intentInfo[0] +
            ", Extra : " + intentInfo[1] + ", Value: " + intentInfo[2])
    }

    override fun dump(writer: PrintWriter) {
        writer.println()
        writer.println("Intent History:")
        logLastDiscourse(writer, " ")
    }
}
