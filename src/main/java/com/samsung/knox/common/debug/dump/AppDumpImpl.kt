/*
 * Writes a plain-text diagnostic report to a PrintWriter. The report has a header with the secure
 * folder package version, uid and pid, then two module status dumps, then six named History logs,
 * and ends with a marker showing the elapsed milliseconds. Every dependency is resolved lazily
 * from the global Koin container, so nothing is looked up until the first dump runs.
 */
package com.samsung.knox.common.debug.dump

import android.content.pm.PackageManager
import android.os.Process
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import java.io.PrintWriter

class AppDumpImpl : KoinComponent, AppDump {

    /**
     * Each qualifier name must match a Koin definition. The instance is resolved once, on first
     * access, and reused by later dumps.
     */
    private val provisioningHistory by lazy {
        getKoin().get<History>(named("provisioningHistory"))
    }

    private val backupRestoreHistory by lazy {
        getKoin().get<History>(named("backupRestoreHistory"))
    }

    private val remoteContentHistory by lazy {
        getKoin().get<History>(named("remoteContentHistory"))
    }

    private val applicationHistory by lazy {
        getKoin().get<History>(named("applicationHistory"))
    }

    private val coroutinesHistory by lazy {
        getKoin().get<History>(named("coroutinesHistory"))
    }

    private val managedConfigHistory by lazy {
        getKoin().get<History>(named("managedConfigHistory"))
    }

    private val packageManager by lazy {
        getKoin().get<PackageManager>()
    }

    private val launcherStatusModuleDump by lazy {
        getKoin().get<ModuleDump>(named("LauncherModule"))
    }

    private val settingsStatusModuleDump by lazy {
        getKoin().get<ModuleDump>(named("SettingsModule"))
    }

    private val lineSeparator by lazy {
        System.lineSeparator()
    }

    /**
     * Lookups go to the app-wide container, so Koin must be started before the first dump.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Returns an empty string when the package is not installed or has no versionName, so the
     * header line is still written.
     */
    private fun getVersion(): String {
        return try {
            packageManager.getPackageInfo("com.samsung.knox.securefolder", 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The history sections appear in the output in this order.
     */
    private fun writeHistoryDump(writer: PrintWriter) {
        provisioningHistory.dump(writer)
        backupRestoreHistory.dump(writer)
        remoteContentHistory.dump(writer)
        applicationHistory.dump(writer)
        coroutinesHistory.dump(writer)
        managedConfigHistory.dump(writer)
    }

    private fun writeModuleDump(writer: PrintWriter) {
        launcherStatusModuleDump.dump(writer)
        settingsStatusModuleDump.dump(writer)
    }

    private fun writeSummary(writer: PrintWriter) {
        // println already ends the line, so the extra separator leaves a blank line after the
        // start marker.
        writer.println("START: DUMP OF SecureFolder$lineSeparator")

        writer.println("SecureFolder Version : ${getVersion()}")
        writer.println("SecureFolder UId=${Process.myUid()}")
        writer.println("SecureFolder PId=${Process.myPid()}")
    }

    override fun dump(writer: PrintWriter) {
        // Elapsed time is in wall-clock milliseconds. For example, a start of 1000 and an end of
        // 1042 prints dumpTime[42 ms].
        val dumpStartTime = System.currentTimeMillis()

        writeSummary(writer)
        writeModuleDump(writer)
        writeHistoryDump(writer)

        writer.println("${lineSeparator}END: DUMP OF SecureFolder - dumpTime[${System.currentTimeMillis() - dumpStartTime} ms]$lineSeparator")
    }
}
