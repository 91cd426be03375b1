/*
 * Stores per-key restriction reports in an in-memory map and logs adds and reads to the
 * Koin-provided history. Adding an existing key replaces its report, and keyReports returns the
 * live map itself, so clearAll also empties what callers hold.
 */
package com.samsung.knox.managedconfig.feedback.model

import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

internal class CategoryReportImpl : KoinComponent, CategoryReport {

    private val tag = "CategoryReportImpl"

    private val history: History by lazy {
        get(qualifier = named("managedConfigHistory"))
    }

    private var keyMap: HashMap<String, KeyReport> = hashMapOf()

    override fun addKeyReport(key: String, report: KeyReport) {
        history.i(tag, "addKeyReport() key[$key]")
        keyMap[key] = report
    }

    override val keyReports: HashMap<String, KeyReport>
        get() {
            history.i(tag, "getKeyReports()")
            return keyMap
        }

    override fun clearAll() {
        keyMap.clear()
    }
}
