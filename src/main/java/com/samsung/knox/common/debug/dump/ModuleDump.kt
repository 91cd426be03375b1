/*
 * Contract for a module that writes its own debug state to a given PrintWriter.
 */
package com.samsung.knox.common.debug.dump

import java.io.PrintWriter

interface ModuleDump {
    fun dump(writer: PrintWriter)
}
