/*
 * Collects allowed-package messages in a DiscourseLogger created with the name
 * "allow_package_list" and the argument 50, and prints them under a heading when dumped.
 */
package com.samsung.android.appseparation.common.dump

import java.io.FileNotFoundException
import java.io.PrintWriter
import java.util.ArrayList

class AllowPackageList : DiscourseLogger("allow_package_list", 50), IDiscourseLogger {

    override fun addMessage(message: String): Int {
        return super<IDiscourseLogger>.addMessage(message)
    }

    override fun addMessage(exception: Throwable): Int {
        return super<IDiscourseLogger>.addMessage(exception)
    }

    /**
     * Each entry is added as its own line, numbered from 1, as in "#1 first" and "#2 second"; the
     * method always returns 0.
     */
    override fun addMessage(messageList: ArrayList<String>): Int {
        messageList.forEachIndexed { index, s ->
            addLine("#${index + 1} $s")
        }
        return 0
    }

    @Throws(FileNotFoundException::class)
    override fun dump(writer: PrintWriter) {
        writer.println("\nDUMP ALL ALLOW PACKAGES :")
        logLastDiscourse(writer, " ")
    }
}
