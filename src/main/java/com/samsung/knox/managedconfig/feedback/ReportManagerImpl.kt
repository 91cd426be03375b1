package com.samsung.knox.managedconfig.feedback

import B1.m_2

import I1.i_2

import X5.KoinComponent
import X5.inject

import android.content.Context

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.feedback.model.CategoryReport
import com.samsung.knox.managedconfig.feedback.model.KeyReport

import e0.a_2
import e0.b_2
import e0.f_2
import e0.g_2

import g6.StringQualifier

import java.util.HashMap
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
     * The key, severity, message and data of each report are copied onto the builder and logged.
     */
    private fun createKeyedAppStateBuilder(key: String, report: KeyReport): f_2 {
        return a_2().apply {
            // This value is overwritten two lines below by the report status, so only reportStatus
            // takes effect.
            b = 1
            a = key
            b = report.reportStatus
            c = report.message
            d = report.data
            history.i(tag, "createKeyedAppStateBuilder() Key[${key}] Severity[${report.reportStatus}] Message" +
                    "${report.message}] Data[${report.data}]")
        }
    }

    private fun generateReport(): Collection<b_2> {
        history.d(tag, "generateReport()")
        val reportSet = mutableSetOf<b_2>()
        // Error reports are added before category reports; the result is a set, so equal entries
        // from both collapse into one.
        for ((key, report) in errReport.keyReports) {
            reportSet.add(createKeyedAppStateBuilder(key, report).a())
        }
        for ((key, report) in categoryReport.keyReports) {
            reportSet.add(createKeyedAppStateBuilder(key, report).a())
        }
        return reportSet
    }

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
    private val reportCallBack = g_2 { errorId, throwable ->
        when (errorId) {
            0 -> {
                history.i(tag, "KeyedAppStatesCallback -> success")
            }
            // Errors are logged with the exception message when one is supplied; other codes are
            // ignored.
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

    override fun addErrKeyReport(key: String, report: KeyReport) {
        history.d(tag, "addErrKeyReport() key[${key}]")
        errReport.addKeyReport(key, report)
    }

    override fun addKeyReport(key: String, report: KeyReport) {
        history.d(tag,"addKeyReport() key[${key}]")
        categoryReport.addKeyReport(key, report)
    }

    override fun clearAll() {
        categoryReport.clearAll()
        errReport.clearAll()
    }

    /**
     * Builds both report categories and hands them to the executor; nothing is sent when both are
     * empty.
     */
    override fun sendReport() {
        try {
            // Reporter delivering the states on a single-thread executor
            val executor = ThreadPoolExecutor(0, 1, 20L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>())
            val sendParams = m_2()
            sendParams.b = HashMap()
            sendParams.a = context.applicationContext
            sendParams.c = executor
            val reports = generateReport()
            // The executor is created before this check, but no task is submitted to it on the
            // empty path.
            if (reports.isEmpty()) {
                history.i(tag, "sendReport() - No Report exist. return.")
                return
            }
            history.i(tag, "sendReport() - reports[${reports}]")
            (sendParams.c as ThreadPoolExecutor).execute(i_2(sendParams, reports, reportCallBack, 3))
        } catch (e: Exception) {
            history.e(tag, "sendReport() exception!!")
            history.e(tag, B1.f_2.Y(e))
        }
    }
}
