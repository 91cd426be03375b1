/*
 * Writes a diagnostic dump of the app to a PrintWriter in a fixed order: a summary header with
 * version, UID and PID, then three module status dumps, then six named history logs, then a footer
 * with the elapsed time. Every dependency is a lazy Koin delegate, resolved on first access
 * through the context returned by getKoin.
 */
package com.samsung.android.appseparation.dump

import android.content.pm.PackageManager
import android.os.Process
import com.samsung.knox.common.debug.dump.AppDump
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.dump.ModuleDump
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import java.io.PrintWriter

class AppDumpImpl : KoinComponent, AppDump {

    /**
     * Each History is chosen by its qualifier name; the named and positional forms pass the same
     * qualifier.
     */
    private val provisioningHistory: History by inject(qualifier = named("provisioningHistory"))
    private val applicationHistory: History by inject(named("applicationHistory"))
    private val coroutinesHistory: History by inject(named("coroutinesHistory"))
    private val managedConfigHistory: History by inject(named("managedConfigHistory"))
    private val launcherHistory: History by inject(named("launcherHistory"))
    private val shortcutHistory: History by inject(named("shortcutHistory"))

    private val packageManagerWrapper: PackageManagerWrapper by inject()
    private val launcherStatusModuleDump: ModuleDump by inject(named("LauncherModule"))
    private val settingsStatusModuleDump: ModuleDump by inject(named("SettingsModule"))
    private val managedConfigModuleDump: ModuleDump by inject(named("ManagedConfigurationModule"))

    private val lineSeparator by lazy { System.lineSeparator() }

    /**
     * Points every inject delegate in this class at the global default Koin context.
     */
    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    /**
     * Falls back to an empty string when the package is not found or has no versionName, so the
     * summary line still prints.
     */
    private fun getVersion(): String {
        val versionName = try {
            packageManagerWrapper.getPackageInfo("com.samsung.android.appseparation", 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
        return versionName ?: ""
    }

    /**
     * Output order follows these calls, not the field declaration order.
     */
    private fun writeHistoryDump(writer: PrintWriter) {
        provisioningHistory.dump(writer)
        managedConfigHistory.dump(writer)
        launcherHistory.dump(writer)
        shortcutHistory.dump(writer)
        coroutinesHistory.dump(writer)
        applicationHistory.dump(writer)
    }

    private fun writeModuleDump(writer: PrintWriter) {
        launcherStatusModuleDump.dump(writer)
        settingsStatusModuleDump.dump(writer)
        managedConfigModuleDump.dump(writer)
    }

    private fun writeSummary(writer: PrintWriter) {
        // The appended separator plus println's own newline leaves a blank line after the header.
        writer.println("START: DUMP OF " + "SeparatedApps" + lineSeparator)
        writer.println("SeparatedApps Version : " + getVersion())
        writer.println("SeparatedApps UId=" + Process.myUid())
        writer.println("SeparatedApps PId=" + Process.myPid())
    }

    override fun dump(writer: PrintWriter) {
        // Measures wall-clock time spent on the summary, module and history sections.
        val start = System.currentTimeMillis()

        writeSummary(writer)
        writeModuleDump(writer)
        writeHistoryDump(writer)

        val dumpTime = System.currentTimeMillis() - start
        // Separators on both sides set the footer apart with a blank line before it and after it.
        writer.println(
            "$lineSeparator" +
                "END: DUMP OF " + "SeparatedApps" + " - dumpTime[" + dumpTime + " ms]" +
                "$lineSeparator"
        )
    }
}
