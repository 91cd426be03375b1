/*
 * Guards module dumps: the owner user gets a single skip line. Other users get the subclass's
 * summary and body, and any Exception is turned into a failure line tagged with the concrete class
 * name.
 */
package com.samsung.knox.common.debug.dump

import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.PrintWriter

abstract class AbstractModuleDump : ModuleDump, KoinComponent {

    private val tag: String = javaClass.simpleName

    private val userHandlerWrapper: UserHandleWrapper by inject()

    private fun isOwnerContainer(): Boolean =
        userHandlerWrapper.isOwner

    override fun dump(writer: PrintWriter) {
        if (isOwnerContainer()) {
            writer.println("SKIP MODULE DUMP - [$tag]")
        } else {
            // Output written before an exception stays in the writer, so a failure line may follow
            // a partial dump.
            try {
                writeSummary(writer)
                writeBody(writer)
            } catch (e: Exception) {
                writer.println()
                writer.println("FAILED WRITE MODULE DUMP!! - [$tag]")
            }
        }
    }

    abstract fun writeSummary(writer: PrintWriter)

    abstract fun writeBody(writer: PrintWriter)
}
