/*
 * Exposes the dump files and the latest one, whose getter may throw IOException.
 */
package com.samsung.knox.common.debug.dump

import java.io.File
import java.io.IOException

interface DumpFileController {
    val dumpFiles: List<File>

    @get:Throws(IOException::class)
    val lastDumpFile: File
}
