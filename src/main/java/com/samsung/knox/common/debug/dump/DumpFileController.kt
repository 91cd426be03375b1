package com.samsung.knox.common.debug.dump

import java.io.File
import java.io.IOException

interface DumpFileController {
    fun getDumpFiles(): List<File>

    /**
     * Declared to throw IOException when the last dump file cannot be obtained.
     */
    @Throws(IOException::class)
    fun getLastDumpFile(): File
}
