package com.samsung.knox.managedconfig.feedback.model

/**
 * Collects per-key results for one category of restrictions.
 */
interface CategoryReport {

    /**
     * Adds the result of each restriction string key.
     */
    fun addKeyReport(key: String, report: KeyReport)

    /**
     * key reports by key
     */
    val keyReports : HashMap<String, KeyReport>

    /**
     * Clear all data
     */
    fun clearAll()
}
