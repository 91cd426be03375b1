/*
 * Writes the launcher module's section of a debug dump by wrapping three injected StatusDump texts
 * in braces, with a one-line summary header.
 */
package com.samsung.knox.launcher.dump

import com.samsung.knox.common.debug.dump.AbstractModuleDump
import com.samsung.knox.common.debug.dump.StatusDump
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import java.io.PrintWriter

class LauncherModuleDump : AbstractModuleDump() {
    /**
     * Each qualifier string must match a Koin binding; lazy injection resolves it on first access
     * to statusDump.
     */
    private val customizeStatusDump by inject<StatusDump>(
        qualifier = StringQualifier(
            "customizeStatusDump"
        )
    )
    private val profileItemsStatusDump by inject<StatusDump>(
        qualifier = StringQualifier(
            "profileItemsStatusDump"
        )
    )
    private val launcherOrderingStatusDump by inject<StatusDump>(
        qualifier = StringQualifier(
            "launcherOrderingStatusDump"
        )
    )

    /**
     * Prints profile items, then customization, then ordering; println supplies the line ends that
     * the individual blocks leave off.
     */
    override fun writeBody(writer: PrintWriter) {
        writer.println("{")
        writer.println(profileItemsStatusDump.statusDump)
        writer.println(customizeStatusDump.statusDump)
        writer.println(launcherOrderingStatusDump.statusDump)
        writer.println("}")
    }

    override fun writeSummary(writer: PrintWriter) {
        writer.println("Launcher module dump : ")
    }
}
