/*
 * Forwards each message to the SemLog call matching its android.util.Log priority.
 */
package com.samsung.knox.common.debug.dump

import android.util.Log
import com.samsung.android.util.SemLog

class AndroidDumpWriter : DumpWriter {

    private fun debug(tag: String, message: String) =
        SemLog.d(tag, message)

    private fun error(tag: String, message: String) =
        SemLog.e(tag, message)

    private fun info(tag: String, message: String) =
        SemLog.i(tag, message)

    private fun verbose(tag: String, message: String) =
        SemLog.v(tag, message)

    private fun warning(tag: String, message: String) =
        SemLog.w(tag, message)

    override fun addMessage(level: Int, tag: String, message: String) {
        // Only the five priorities DEBUG, ERROR, INFO, VERBOSE and WARN are accepted. Any other
        // value, such as Log.ASSERT, throws IllegalArgumentException instead of being logged.
        when (level) {
            Log.DEBUG -> debug(tag, message)
            Log.ERROR -> error(tag, message)
            Log.INFO -> info(tag, message)
            Log.VERBOSE -> verbose(tag, message)
            Log.WARN -> warning(tag, message)
            else -> throw IllegalArgumentException("level[$level] is unknown!!")
        }
    }
}
