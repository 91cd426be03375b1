/*
 * Hooks this module into the shared dump mechanism; both the summary and body sections write
 * nothing to the writer.
 */
package com.samsung.knox.settings.appseparation.dump

import com.samsung.knox.common.debug.dump.AbstractModuleDump
import java.io.PrintWriter

class SettingsModuleDump(): AbstractModuleDump() {
    override fun writeSummary(writer: PrintWriter) {
    }

    override fun writeBody(writer: PrintWriter) {
    }
}
