/*
 * Base for the History loggers: every level method funnels into writeMessage. writeMessage
 * prefixes a user-id tag and sends the line first to the shared "android" DumpWriter, then to a
 * "file" DumpWriter built for the given history file type. dump prints the subclass's summary
 * header and then whatever the DumpReader for the same file type returns. The reader, writers and
 * user id are all resolved lazily on first use.
 */
package com.samsung.knox.common.debug.dump

import android.os.UserHandle
import android.util.Log
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import java.io.PrintWriter
import java.util.NoSuchElementException
import com.samsung.android.framework.semGetMyUserId

abstract class AbstractHistory(
    historyFileType: HistoryFileType,
    private val loggingThreadName: Boolean
) : History, KoinComponent {

    private val tag: String = javaClass.simpleName

    private val fileReader by lazy {
        get<DumpReader> {
            parametersOf(historyFileType)
        }
    }

    private val fileWriter by lazy {
        get<DumpWriter>(qualifier = named("file")) {
            parametersOf(historyFileType)
        }
    }

    private val androidWriter by lazy {
        get<DumpWriter>(qualifier = named("android"))
    }

    val userId: Int by lazy {
        semGetMyUserId()
    }

    /**
     * Builds the throwable's toString line followed by one tab-indented "at" line per stack frame;
     * only this throwable's own frames are written.
     */
    private fun convertString(throwable: Throwable): String =
        StringBuilder().run {
            val newLine = System.lineSeparator()
            append(throwable.toString()).append(newLine)
            throwable.stackTrace.forEach {
                append("\tat ").append(it).append(newLine)
            }
            toString()
        }

    private fun writeBody(writer: PrintWriter) =
        writer.print(fileReader.readMessage())

    abstract fun writeSummary(writer: PrintWriter)

    private fun writeMessage(level: Int, subTag: String, message: String) {
        // For example, user 0 on thread main in ApplicationHistoryImpl gives "[0 -
        // main]ApplicationHistoryImpl", or "[0]ApplicationHistoryImpl" when thread names are off.
        val logTag = if (loggingThreadName) {
            "[$userId - ${Thread.currentThread().name}]$tag"
        } else {
            "[$userId]$tag"
        }
        // If the android writer throws NoSuchElementException, the file writer is skipped for that
        // message; other exceptions propagate to the caller.
        try {
            androidWriter.addMessage(level, logTag, "[$subTag] $message")
            fileWriter.addMessage(level, logTag, "[$subTag] $message")
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }
    }

    override fun d(subTag: String, message: String) =
        writeMessage(Log.DEBUG, subTag, message)

    override fun dump(writer: PrintWriter) {
        // The summary comes first so that each subclass's header precedes the stored body.
        writeSummary(writer)
        writeBody(writer)
    }

    override fun e(subTag: String, message: String) =
        writeMessage(Log.ERROR, subTag, message)

    override fun i(subTag: String, message: String) =
        writeMessage(Log.INFO, subTag, message)

    override fun t(throwable: Throwable) =
        writeMessage(Log.ERROR, throwable.javaClass.simpleName, convertString(throwable))

    override fun v(subTag: String, message: String) =
        writeMessage(Log.VERBOSE, subTag, message)

    override fun w(subTag: String, message: String) =
        writeMessage(Log.WARN, subTag, message)
}
