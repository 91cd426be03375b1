/*
 * Keeps App Separation dump text in rotating files under the app cache directory, and reads them
 * back grouped by key. Writers call addString, which appends "<key> line" records to the newest
 * file. When that file reaches the size cap, a new timestamped name is added and the oldest files
 * are pruned. Readers call getStringArray, which fills logMap once from the provider's dump files
 * and then from the local files. The map is then reused until clearLogMap or a rotation empties
 * it. Both addString and ensureLogMap synchronize on this instance.
 */
package com.samsung.android.appseparation.common.dump

import android.content.Context
import android.net.Uri
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.singletonholer.SingletonHolder
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.util.use
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.text.Collator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A class to manage Dump files of App Separation
 */
class LogFileManager private constructor(private var context: Context) {

    private val tag = javaClass.simpleName
    /**
     * Log file names ordered oldest to newest; the last entry is always the file that gets
     * appended to.
     */
    val logFileNames = LinkedList<String>()

    /**
     * Maps each key to the values parsed from "<key> value" lines, in the order they were read.
     */
    private val logMap = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()
    /**
     * Collator order on names with the same prefix and a fixed-width timestamp puts newer stamps
     * later; a null name is compared as a single space.
     */
    private val fileNameComparator: Comparator<String> = object : Comparator<String> {
        private val collator = Collator.getInstance()
        override fun compare(lhs: String?, rhs: String?): Int {
            val leftName = lhs ?: " "
            val rightName = rhs ?: " "
            return collator.compare(leftName, rightName)
        }
    }

    init {
        loadLogFiles()
    }

    /**
     * Drops all cached names and parsed values and rescans the dump directory of the new context's
     * cache dir.
     */
    fun changeContext(context: Context) {
        this.context = context
        logFileNames.clear()
        logMap.clear()
        loadLogFiles()
    }

    /**
     * Runs only while no names are known. If the directory holds no matching file, it registers a
     * fresh name; the file itself is created on the first write through getFile.
     */
    private fun loadLogFiles() {
        if (logFileNames.isEmpty()) {
            createDumpDirectory().listFiles()?.forEach { file ->
                if (file != null && file.isFile) {
                    val filename = file.name
                    if (filename.contains(LOG_FILE_PREFIX)) {
                        logFileNames.addLast(filename)
                    }
                }
            }

            logFileNames.sortWith(fileNameComparator)
            if (logFileNames.isEmpty()) {
                addNewLogFile()
            }
        }
    }

    /**
     * Writes each line of a multi-line log as its own record, so the key "Memory" and the text
     * "a\nb" become "<Memory> a" and "<Memory> b". A null key is written as "<null>".
     */
    @Synchronized
    fun addString(key: String?, log: String) {
        try {
            val newFile = getLastestFile()
            FileOutputStream(newFile, true).use {
                log.split("\n").forEach { singleLog ->
                    val logFormat = "<%s> %s\n".format(key, singleLog)
                    it.write(logFormat.toByteArray())
                }
            }
        } catch (e: IOException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    /**
     * The size is checked before writing, so a file can end up one write past MAX_SIZE_OF_LOG_FILE
     * before the next call rolls over.
     */
    private fun getLastestFile(): File {
        var latestFilePath = getLastestFilePath()

        if (isFileSizeFull(getFile(latestFilePath).length())) {
            addNewLogFile()
            latestFilePath = getLastestFilePath()
        }

        return getFile(latestFilePath)
    }

    /**
     * Makes sure the directory and an empty file exist, because names registered by addNewLogFile
     * have no file on disk yet.
     */
    private fun getFile(filePath: String): File {
        createDumpDirectory()
        return File(filePath).apply {
            if (!exists()) {
                createNewFile()
            }
        }
    }

    private fun createDumpDirectory(): File {
        return File(context.cacheDir.path + LOG_FILE_DIRECTORY_PATH).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private fun getLastestFilePath(): String {
        return context.cacheDir.path + LOG_FILE_DIRECTORY_PATH + "/" + logFileNames.last()
    }

    /**
     * If two rollovers happen within the same second, the timestamped name already exists, so
     * "(1)" is put before ".xml". When that name is not the last entry, the suffix is applied to
     * the last entry instead.
     */
    private fun addNewLogFile() {
        var currentFileName =
            LOG_FILE_PREFIX + getFilePostfix(System.currentTimeMillis()) + LOG_FILE_SUFFIX

        if (logFileNames.contains(currentFileName)) {
            if (logFileNames.indexOf(currentFileName) < logFileNames.lastIndex) {
                currentFileName = logFileNames.last()
            }
            currentFileName = currentFileName.replace(LOG_FILE_SUFFIX, "(1)" + LOG_FILE_SUFFIX)
        }

        logFileNames.addLast(currentFileName)

        // Adding a fourth name trims the list back to three, deletes the files that are no longer
        // listed, and empties the parsed map so it is rebuilt from the remaining files.
        if (logFileNames.size > MAX_COUNT_OF_LOGS) {
            deleteOutOfScaleLog()
            clearLogMap()
        }
    }

    private fun getFilePostfix(time: Long): String {
        val format = SimpleDateFormat(LOG_FILE_POSTFIX_FOEMAT)
        val calendar = Calendar.getInstance().apply {
            timeInMillis = time
        }
        return format.format(calendar.time)
    }

    /**
     * Removes names from the front of the list, which are the oldest, then deletes every file with
     * the prefix that is not still listed.
     */
    private fun deleteOutOfScaleLog() {
        while (logFileNames.size > MAX_COUNT_OF_LOGS) {
            logFileNames.removeFirst()
        }

        createDumpDirectory().listFiles()?.forEach { file ->
            if (file.isFile) {
                val filename = file.name
                if (filename.contains(LOG_FILE_PREFIX) && !logFileNames.contains(filename)) {
                    val result = file.delete()
                    AppSeparationLog.d("$tag::deleteOutOfScaleLog: file :${file.name} result :$result ")
                }
            }
        }
    }

    /**
     * Returns a copy of the values for the key, or an empty list when the key was never seen.
     */
    @Throws(FileNotFoundException::class)
    fun getStringArray(key: String?): ArrayList<String> {
        val arrayList = ArrayList<String>()
        ensureLogMap()
        if (logMap[key] != null) {
            logMap[key]?.let { stringList ->
                arrayList.addAll(stringList)
            }
        }
        return arrayList
    }

    /**
     * Loads only when the map is empty, so after clearLogMap the next read reparses every source.
     */
    @Synchronized
    @Throws(FileNotFoundException::class)
    private fun ensureLogMap() {
        if (logMap.size == 0) {
            getProvisioningLog()
            getSeparationLog()
        }
    }

    @Throws(FileNotFoundException::class)
    private fun getProvisioningLog() {
        // Outside unit tests the authority gets the "0@" user prefix, so the provider of user 0 is
        // queried.
        val userId = if (!ProvisioningUtil.isUnitTest) "0@" else ""
        val uri = Uri.parse("content://${userId}com.samsung.android.appseparation").buildUpon()
            .appendEncodedPath("getDumpFileSize").build()
        // The provider reports how many dump files it has; with a size of 3, files 0, 1 and 2 are
        // read and the loop breaks once i reaches 3.
        var size = 0
        context.contentResolver.query(uri, null, null, null)?.use { cursor ->
            cursor.moveToPosition(0)
            val index = cursor.getColumnIndex("Size")
            cursor.getString(index)?.let {
                size = it.toInt()
            }
        }
        AppSeparationLog.i("$tag::getProvisioningLog() - dump file size[$size]")

        if (size > 0) {
            var i = 0
            do {
                val fileNumber = i++.toString()
                val fileUri = Uri.parse("content://${userId}com.samsung.android.appseparation").buildUpon()
                    .appendEncodedPath("openFileDumpFileOutputStream")
                    .appendEncodedPath(fileNumber)
                    .build()

                context.contentResolver.openInputStream(fileUri)?.use { fileInputStream ->
                    InputStreamReader(fileInputStream).use { inputReader ->
                        BufferedReader(inputReader).use { bufferReader ->
                            var currentLine: String? = null
                            // Reads until readLine returns null; a failing read ends the loop.
                            do {
                                try {
                                    currentLine = bufferReader.readLine()
                                    parseLine(currentLine)
                                } catch (e: IOException) {
                                    AppSeparationDump.addExceptionHistory(e)
                                    currentLine = null
                                }
                            } while (null != currentLine)
                        }
                    }
                }

                if (i >= size) {
                    break
                }
            } while (true)
        }
    }

    /**
     * Reads the local files oldest first, so values for a key come out in write order after the
     * provider's values. A missing file is recorded and skipped.
     */
    private fun getSeparationLog() {
        logFileNames.forEach { logFileName ->
            val filePath = context.cacheDir.path + LOG_FILE_DIRECTORY_PATH + "/" + logFileName
            var currentLine: String? = null
            try {
                BufferedReader(InputStreamReader(FileInputStream(filePath))).use { bufferReader ->
                    do {
                        try {
                            currentLine = bufferReader.readLine()
                            parseLine(currentLine)
                        } catch (e: IOException) {
                            AppSeparationDump.addExceptionHistory(e)
                            currentLine = null
                        }
                    } while (null != currentLine)
                }
            } catch (e: FileNotFoundException) {
                AppSeparationDump.addExceptionHistory(e)
            }
        }
    }

    /**
     * Reverses the addString format. For "<Memory> a", offset stops at 7 on '>', the key is
     * "Memory" and the value starts at index 9, giving "a".
     */
    fun parseLine(line: String?) {
        if (line.isNullOrEmpty()) {
            return
        }

        val key: String

        // Begin Tag, ex) <Memory>
        var offset = 0
        if (line[0] != '<') {
            return
        } else {
            do {
                offset++
                if (line[offset] == '>') {
                    key = line.substring(1, offset)
                    break
                }

                if (isOutOfBound(line, offset + 1)) {
                    return
                }
            } while (true)
        }

        // Needs the separator character and at least one value character after '>'. "<Memory> "
        // has length 9, so it is ignored.
        if (isOutOfBound(line, offset + 1) || isOutOfBound(line, offset + 1 + 1)) {
            return
        }

        val value = line.substring(offset + 1 + 1)
        // Creates the list the first time a key is seen and appends to it after that.
        val arrayList = logMap[key] ?: CopyOnWriteArrayList()
        arrayList.add(value)
        logMap[key] = arrayList
    }

    private fun isOutOfBound(line: String, index: Int): Boolean = line.length <= index

    fun clearLogMap() {
        if (logMap.size > 0) {
            logMap.clear()
        }
    }

    private fun isFileSizeFull(size: Long): Boolean = size >= MAX_SIZE_OF_LOG_FILE

    /**
     * Keeps at most three files of at most 204800 bytes each.
     */
    companion object : SingletonHolder<LogFileManager, Context>(::LogFileManager) {
        private const val LOG_FILE_PREFIX = "AppSeparationDumpLog_"
        private const val LOG_FILE_SUFFIX = ".xml"
        private const val LOG_FILE_DIRECTORY_PATH = "/internal_log"
        private const val LOG_FILE_POSTFIX_FOEMAT = "yyyyMMddHHmmss"
        private const val MAX_COUNT_OF_LOGS = 3
        private const val MAX_SIZE_OF_LOG_FILE = 204800L
    }
}
