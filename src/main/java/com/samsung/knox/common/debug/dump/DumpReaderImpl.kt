/*
 * Reads back every dump file of one history type and joins their contents into one string, in the
 * order of the type's dumpFiles list. The stream and the reader for each file are resolved from
 * Koin.
 */
package com.samsung.knox.common.debug.dump

import com.samsung.knox.common.ext.use
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter

internal class DumpReaderImpl(
        private val historyFileType: HistoryFileType
) : DumpReader, KoinComponent {
    /**
     * Returns an empty string when the type has no files.
     */
    override fun readMessage(): String = StringWriter().also { writer ->
        readDumpFiles(writer)
    }.toString()

    private fun readDumpFiles(buffer: StringWriter) {
        historyFileType.dumpFiles.forEach {
            readMessage(it, buffer)
        }
    }

    private fun readMessage(file: File, buffer: StringWriter) {
        // A listed file that is missing on disk is skipped rather than failing the whole read.
        if (!file.exists())
            return

        createFileInputStream(file).use { fileInputStream ->
            createInputStreamReader(fileInputStream).use { inputStreamReader ->
                inputStreamReader.copyTo(buffer)
            }
        }
    }

    private fun createFileInputStream(file: File): FileInputStream = getKoin().run {
        get<FileInputStream>(StringQualifier("fromFile")) { parametersOf(file) }
    }

    private fun createInputStreamReader(inputStream: InputStream): InputStreamReader = getKoin().run {
        get<InputStreamReader> { parametersOf(inputStream) }
    }
}
