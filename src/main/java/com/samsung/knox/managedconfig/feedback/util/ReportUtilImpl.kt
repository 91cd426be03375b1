package com.samsung.knox.managedconfig.feedback.util

import android.content.Context
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.model.KeyReport
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

internal class ReportUtilImpl : ReportUtil, KoinComponent {
    private val tag = "ReportUtilImpl"

    private val context: Context by inject()
    private val history: History by inject(named("managedConfigHistory"))

    /**
     * This function is used to create the verbose report message.
     * - Explicitly insert "[" and "]" in each field
     * - The code is left out when it is 0, the message when it is null or empty
     * @param description  : Description of the field.
     * @param code         : The code field.
     * @param msg          : The message field.
     */
    private fun buildReportMessage(description: String, code: Int, msg: String?): String {
        // Each field is wrapped in brackets, e.g. "[X][5][fail]" for description X, code 5,
        // message fail.
        val verboseMsg = StringBuilder()
        verboseMsg.append("[$description]")
        if (code != 0) {
            verboseMsg.append("[$code]")
        }
        if (msg?.isNotEmpty() == true) {
            verboseMsg.append("[$msg]")
        }
        return verboseMsg.toString()
    }

    /**
     * Only REPORT_CODE_FULLY_SUCCESS yields a successful report (1, true); every other code yields
     * (2, false).
     */
    override fun createKeyReport(reportCode: ReportCodeConst, arg: String?): KeyReport {

        // The code is omitted when 0 and the message when null or empty, so e.g. description "X",
        // code 0, message null gives "[X]".
        val verboseMsg = buildReportMessage(reportCode.getDescription(arg).orEmpty(), reportCode.code, reportCode.getMessage())

        val keyReport : KeyReport
        when (reportCode) {
            ReportCodeConst.REPORT_CODE_FULLY_SUCCESS -> {
                keyReport = KeyReport(1, verboseMsg, true)
            }
            else -> {
                keyReport = KeyReport(2, verboseMsg, false)
            }
        }
        return keyReport
    }
}
