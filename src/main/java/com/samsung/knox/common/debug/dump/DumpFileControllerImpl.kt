/*
 * Keeps a rotating set of dump files for one history type in a dump folder under the app cache
 * directory. The list of file names is read from disk the first time either public property finds
 * it empty. It is then sorted so the oldest name comes first, and trimmed when it holds more names
 * than the type's file limit. Writes go to the last name, and a new timestamped name is added once
 * that file reaches the size limit.
 */
package com.samsung.knox.common.debug.dump

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale

internal class DumpFileControllerImpl(
    private val historyFileType: HistoryFileType
) : DumpFileController, KoinComponent {
    private val context by inject<Context>()
    private val directoryPath by lazy {
        "${context.cacheDir.path}/dump"
    }
    /**
     * Every file name starts with this prefix, so it both names new files and picks this type's
     * files out of the shared folder, e.g. SecureFolderDumpLog_ followed by the type name.
     */
    private val filePrefix = "${FILE_PREFIX}_${historyFileType.name}"

    /**
     * Names in oldest-first order: the first is the one removed on rotation and the last is the
     * one written. An empty list means nothing has been loaded from disk yet.
     */
    private var fileNameList = LinkedList<String>()

    private val maxFileCount: Int
        get() = historyFileType.maxFileCount

    private val maxFileSize: Long
        get() = historyFileType.maxFileSize

    override val dumpFiles: List<File>
        get() {
            // After a load that completes, the list is not empty, because loading adds a fresh
            // name when no matching files exist.
            if (fileNameList.isEmpty())
                loadDumpFiles()
            // Builds a new list of File objects from the names on every call, oldest first.
            return ArrayList<File>().apply {
                fileNameList.forEach {
                    add(File("$directoryPath/$it"))
                }
            }
        }

    override val lastDumpFile: File
        get() {
            if (fileNameList.isEmpty())
                loadDumpFiles()
            return currentFile
        }

    /**
     * Errors while loading are printed and not rethrown, so the list keeps only what was added
     * before the failure.
     */
    private fun loadDumpFiles() {
        try {
            loadDumpFiles(createDirectory())
            // At most one file is dropped here, even if the folder holds several more than the
            // limit.
            deleteOldFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadDumpFiles(directory: File) {
        (directory.listFiles() ?: throw IllegalArgumentException("directory listFiles is null!!")).run {
            ArrayList<File>().also { list ->
                forEach {
                    if (it.name.startsWith(filePrefix))
                        list.add(it)
                }
            }.also { list ->
                list.forEach {
                    fileNameList.addLast(it.name)
                }
            }
        }
        when {
            fileNameList.isEmpty() -> createNewFileName()
            // Names are the prefix, a yyyyMMddHHmmss timestamp and then .xml, so plain string
            // order matches creation order for names of that form.
            fileNameList.size > 1 -> fileNameList.sort()
        }
    }

    /**
     * Resolves the folder File through Koin and creates it, with any missing parents, if it is
     * absent.
     */
    private fun createDirectory(): File = getKoin().run {
        get<File> { parametersOf(directoryPath) }
    }.also {
        if (!it.exists()) {
            it.mkdirs()
        }
    }

    /**
     * Only a name is added here; the file itself is created on disk the first time getFile is
     * called for it.
     */
    private fun createNewFileName() {
        fileNameList.addLast(newFileName)
        deleteOldFile()
    }

    private fun deleteOldFile() {
        // Removes at most one file per call, so once the count is within the limit each new name
        // is balanced by one removal.
        if (fileNameList.size > maxFileCount)
            firstFileRemove()
    }

    private fun firstFileRemove() {
        // Deletes the oldest file from disk before dropping its name.
        firstFile.delete()
        fileNameList.removeFirst()
    }

    private val firstFile: File
        get() = getFile("$directoryPath/${fileNameList.first()}")

    // Starts a new file once the last one has reached the size limit
    private val currentFile: File
        get() {
            if (isFull(lastFile))
                createNewFileName()
            return lastFile
        }

    /**
     * With a limit of 1000 bytes, a file of exactly 1000 bytes already counts as full.
     */
    private fun isFull(file: File): Boolean = file.length() >= maxFileSize

    private val lastFile: File
        get() = getFile("$directoryPath/${fileNameList.last()}")

    /**
     * Resolves the File through Koin and creates an empty file, with its folder, when it does not
     * exist yet.
     */
    private fun getFile(filePath: String): File = getKoin().run {
        get<File> { parametersOf(filePath) }
    }.apply {
        if (!exists()) {
            createDirectory()
            createNewFile()
        }
    }

    // A name already taken within the same second gets a "(1)" suffix
    private val newFileName: String
        get() = "$filePrefix${getFilePostfix(System.currentTimeMillis())}.xml".run {
            // Only one suffix level is tried, and the check compares against names in the list,
            // not files on disk.
            if (fileNameList.contains(this)) {
                replace(".xml", "(1).xml")
            } else
                this
        }

    /**
     * Formats the given epoch milliseconds in the default time zone as 14 digits, from year
     * through second.
     */
    private fun getFilePostfix(time: Long): String =
        SimpleDateFormat(FILENAME_FORMAT, Locale.ENGLISH).let { format ->
            Calendar.getInstance().apply {
                timeInMillis = time
            }.let { calendar ->
                format.format(calendar.time)
            }
        }

    companion object {
        private const val FILENAME_FORMAT = "yyyyMMddHHmmss"
        private const val FILE_PREFIX = "SecureFolderDumpLog"
    }
}
