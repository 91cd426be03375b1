/*
 * Buffers per-key reports in two CategoryReport holders, one for errors and one for the rest, and
 * delivers them through the androidx enterprise feedback KeyedAppStatesReporter. sendReport
 * converts every buffered entry into a KeyedAppState, error entries first. It then passes the
 * collection to setStates with a callback that only logs the outcome. Sending does not empty the
 * buffers, so callers use clearAll between rounds to avoid resending old keys. Each step is
 * written to the managedConfigHistory log.
 */
package com.samsung.knox.managedconfig.feedback

import android.content.Context

import androidx.enterprise.feedback.KeyedAppState
import androidx.enterprise.feedback.KeyedAppStatesCallback
import androidx.enterprise.feedback.KeyedAppStatesReporter

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.feedback.model.CategoryReport
import com.samsung.knox.managedconfig.feedback.model.KeyReport

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ReportManagerImpl: KoinComponent, ReportManager {
    private val tag = "ReportManagerImpl"
    private val context: Context by inject()
    private val categoryReport: CategoryReport by inject()
    private val errReport: CategoryReport by inject()
    private val history: History by inject(
        qualifier = StringQualifier("managedConfigHistory")
    )

    /**
     * Copies the report's status, message and data onto a fresh builder for the given key and logs
     * them; the caller invokes build.
     */
    private fun createKeyedAppStateBuilder(key: String, report: KeyReport): KeyedAppState.KeyedAppStateBuilder {
        return KeyedAppState.builder().apply {
            setKey(key)
            setSeverity(report.reportStatus)
            setMessage(report.message)
            setData(report.data)
            history.i(tag, "createKeyedAppStateBuilder() Key[${key}] Severity[${report.reportStatus}] Message" +
                    "${report.message}] Data[${report.data}]")
        }
    }

    /**
     * The set keeps insertion order, so error states come before normal ones; a key present in
     * both holders can yield two states.
     */
    private fun generateReport(): Collection<KeyedAppState> {
        history.d(tag, "generateReport()")
        val reportSet = mutableSetOf<KeyedAppState>()
        for ((key, report) in errReport.keyReports) {
            reportSet.add(createKeyedAppStateBuilder(key, report).build())
        }
        for ((key, report) in categoryReport.keyReports) {
            reportSet.add(createKeyedAppStateBuilder(key, report).build())
        }
        return reportSet
    }

    /**
     * Maps the three known failure ids to names for log lines; any other id gets no name.
     */
    private fun getErrorString(errorId: Int): String {
        history.i(tag, "getErrorString(): errorId[${errorId}]")
        return when (errorId) {
            1 -> "STATUS_UNKNOWN_ERROR"
            2 -> "STATUS_TRANSACTION_TOO_LARGE_ERROR"
            3 -> "STATUS_EXCEEDED_BUFFER_ERROR"
            else -> ""
        }
    }

    // 0 is success, 1 to 3 are the error states named by getErrorString
    private val reportCallBack = KeyedAppStatesCallback { errorId, throwable ->
        when (errorId) {
            // Ids outside 0 to 3 fall to the empty branch and leave no log entry.
            0 -> {
                history.i(tag, "KeyedAppStatesCallback -> success")
            }
            // Logs the failure name, adding the throwable's message when one is supplied.
            1, 2, 3 -> {
                if (throwable != null) {
                    history.e(tag, "KeyedAppStatesCallback -> ${getErrorString(errorId)} : exception = ${throwable.message}")
                } else {
                    history.e(tag, "KeyedAppStatesCallback -> ${getErrorString(errorId)}}")
                }
            }
            else -> {}
        }
    }

    /**
     * Error entries go to errReport, which generateReport emits before the normal ones.
     */
    override fun addErrKeyReport(key: String, report: KeyReport) {
        history.d(tag, "addErrKeyReport() key[${key}]")
        errReport.addKeyReport(key, report)
    }

    override fun addKeyReport(key: String, report: KeyReport) {
        history.d(tag,"addKeyReport() key[${key}]")
        categoryReport.addKeyReport(key, report)
    }

    /**
     * Empties both holders; sendReport never does this itself.
     */
    override fun clearAll() {
        categoryReport.clearAll()
        errReport.clearAll()
    }

    /**
     * Any exception while building or sending is logged with its stack trace and not rethrown, so
     * callers see no failure.
     */
    override fun sendReport() {
        try {
            // Reporter delivering the states on a single-thread executor
            val executor = ThreadPoolExecutor(0, 1, 20L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
            val reporter = KeyedAppStatesReporter.create(context.applicationContext, executor)
            val reports = generateReport()
            // With no buffered entries setStates is never called, so nothing is sent.
            if (reports.isEmpty()) {
                history.i(tag, "sendReport() - No Report exist. return.")
                return
            }
            history.i(tag, "sendReport() - reports[${reports}]")
            // The outcome arrives later through reportCallBack, which only logs it.
            reporter.setStates(reports, reportCallBack)
        } catch (e: Exception) {
            history.e(tag, "sendReport() exception!!")
            history.e(tag, e.stackTraceToString())
        }
    }
}
