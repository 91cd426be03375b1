/*
 * Declares the contract for turning a report code and optional argument into a KeyReport.
 */
package com.samsung.knox.managedconfig.feedback.util

import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.model.KeyReport

internal interface ReportUtil {
    fun createKeyReport(reportCode: ReportCodeConst, arg: String?): KeyReport
}
