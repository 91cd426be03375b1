/*
 * Records quick menu actions together with the calling thread id, and prints them after a blank
 * line under a heading when the dump runs.
 */
package com.samsung.android.appseparation.common.dump

import android.os.Process
import java.io.FileNotFoundException
import java.io.PrintWriter

class QuickOptionMenuHistory : DiscourseLogger("quick_menu_action", 50), IDiscourseLogger {

    override fun addMessage(message: String): Int {
        return addLine("thread=${Process.myTid()}  $message")
    }

    @Throws(FileNotFoundException::class)
    override fun dump(writer: PrintWriter) {
        writer.println()
        writer.println("Quick Menu Action History:")
        logLastDiscourse(writer, " ")
    }
}
