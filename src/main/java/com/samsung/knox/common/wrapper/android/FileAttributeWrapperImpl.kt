/*
 * Returns a file's creation time in epoch milliseconds, or 0 when its attributes cannot be read.
 */
package com.samsung.knox.common.wrapper.android

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes

class FileAttributeWrapperImpl : FileAttributeWrapper {
    override fun getDateTaken(filePath: String): Long {
        return try {
            Files.readAttributes(
                File(filePath).toPath(),
                BasicFileAttributes::class.java
            ).creationTime().toMillis()
        } catch (exception: IOException) {
            // A missing or unreadable file yields 0 instead of an exception; exceptions that are
            // not IOException still propagate.
            return 0
        }
    }
}
