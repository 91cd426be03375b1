/*
 * Stores free-text icon position messages under the "icon_position" key, each prefixed with the
 * calling thread id. They print under an "App Icon Position History:" heading; throwable and list
 * input return -1.
 */
package com.samsung.android.appseparation.common.dump

import java.io.PrintWriter

class IconPositionHistory : DiscourseLogger("icon_position", 50), IDiscourseLogger {
    override fun addMessage(message: String): Int {
        return addLine("thread=" + android.os.Process.myTid() + "  " + message)
    }

    override fun addMessage(throwable: Throwable): Int {
        return -1
    }

    override fun addMessage(messageList: ArrayList<String>): Int {
        return -1
    }

    override fun dump(writer: PrintWriter) {
        writer.println()
        writer.println("App Icon Position History:")
        logLastDiscourse(writer, " ")
    }
}
