/*
 * Keeps provisioning messages, each tagged with the id of the thread that added it, and prints
 * them under a "Provisioning History" heading.
 */
package com.samsung.android.appseparation.common.dump

import android.os.Process
import java.io.FileNotFoundException
import java.io.PrintWriter

class ProvisioningHistory : DiscourseLogger("provisioning_history", 50), IDiscourseLogger {
    override fun addMessage(message: String): Int {
        return addLine("thread=${Process.myTid()}  $message")
    }

    @Throws(FileNotFoundException::class)
    override fun dump(writer: PrintWriter) {
        writer.println()
        writer.println("Provisioning History:")
        logLastDiscourse(writer, " ")
    }
}
