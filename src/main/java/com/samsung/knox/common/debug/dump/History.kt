/*
 * Declares a public interface with five methods taking a sub tag and a message, t taking a
 * Throwable, and dump writing to a PrintWriter.
 */
package com.samsung.knox.common.debug.dump

import java.io.PrintWriter

interface History {
    fun d(
        subTag: String,
        message: String
    )

    fun dump(writer: PrintWriter)

    fun e(
        subTag: String,
        message: String
    )

    fun i(
        subTag: String,
        message: String
    )

    fun t(throwable: Throwable)

    fun v(
        subTag: String,
        message: String
    )

    fun w(
        subTag: String,
        message: String
    )
}
