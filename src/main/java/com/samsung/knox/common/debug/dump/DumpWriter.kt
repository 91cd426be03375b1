/*
 * Declares how a leveled, tagged message is added to a dump.
 */
package com.samsung.knox.common.debug.dump

internal interface DumpWriter {
    fun addMessage(
        level: Int,
        tag: String,
        message: String
    )
}
