package com.samsung.knox.common.debug.dump

import java.io.PrintWriter

/**
 * Detail dump contract; implementations write straight into the given writer.
 */
interface AppDump {
    /**
     * This is the entry point of detail data dump.
     *
     * @param writer write buffer
     */
    fun dump(writer: PrintWriter)
}
