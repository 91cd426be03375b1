/*
 * Declares reading a millisecond timestamp for the file at a path.
 */
package com.samsung.knox.common.wrapper.android

interface FileAttributeWrapper {
    fun getDateTaken(filePath: String): Long
}
