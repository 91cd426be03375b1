/*
 * Turns each message into one timestamped text line and hands it to the history type this writer
 * was built for, also copying it to the application history. The line holds the time, uid, pid and
 * thread id, a level letter, the tag and the message.
 */
package com.samsung.knox.common.debug.dump

import android.os.Process
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DumpFileWriter(
    private val historyFileType: HistoryFileType
) : DumpWriter, KoinComponent {
    override fun addMessage(
        level: Int,
        tag: String,
        message: String
    ) {
        write(level.getPrefix(), tag, message)
    }

    private fun write(prefix: String, tag: String, message: String) {
        writeFile(
            "$time ${Process.myUid()} ${Process.myPid()} ${Process.myTid()} $prefix $tag: $message"
        )
    }

    /**
     * The level values match android.util.Log's constants. Any other value throws
     * IllegalArgumentException, so nothing is written.
     */
    private fun Int.getPrefix() = when (this) {
        VERBOSE -> "V"
        DEBUG -> "D"
        INFO -> "I"
        WARNING -> "W"
        ERROR -> "E"
        else -> throw IllegalArgumentException("level[$this] is error!")
    }

    private val time: String
        get() = SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(
            Calendar.getInstance().timeInMillis
        )

    // Every message is also copied to the application history
    private fun writeFile(writeMessage: String) {
        historyFileType.writeMessage(writeMessage)
        // The copy is skipped when the type already is Application, so those messages are written
        // once.
        if (historyFileType != HistoryFileType.Application)
            HistoryFileType.Application.writeMessage(writeMessage)
    }

    companion object {
        private const val TIME_FORMAT = "MM-dd HH:mm:ss.SSS"
        private const val DEBUG: Int = 3
        private const val ERROR: Int = 6
        private const val INFO: Int = 4
        private const val VERBOSE: Int = 2
        private const val WARNING: Int = 5
    }
}
