/*
 * Contract for history loggers. Every addMessage overload defaults to -1, so implementers override
 * only the input they store and must supply dump.
 */
package com.samsung.android.appseparation.common.dump

import java.io.PrintWriter

interface IDiscourseLogger {
    fun addMessage(message: String): Int {
        return -1
    }

    fun addMessage(throwable: Throwable): Int {
        return -1
    }

    fun addMessage(messageList: ArrayList<String>): Int {
        return -1
    }

    fun dump(writer: PrintWriter)
}
