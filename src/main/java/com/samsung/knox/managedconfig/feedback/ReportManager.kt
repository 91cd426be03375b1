/*
 * Collects keyed reports, error and normal, then sends them; clearAll resets both.
 */
package com.samsung.knox.managedconfig.feedback

import com.samsung.knox.managedconfig.feedback.model.KeyReport

interface ReportManager {
    fun addErrKeyReport(key: String, report: KeyReport)
    fun addKeyReport(key: String, report: KeyReport)
    fun clearAll()
    fun sendReport()
}
