/*
 * Declares reading dump contents back as a single string.
 */
package com.samsung.knox.common.debug.dump

internal interface DumpReader {
    fun readMessage(): String
}
