/*
 * Contract for writing status records and per-screen event records to a log.
 */
package com.samsung.knox.common.salogging

interface SALogging {
    fun insertStatusLog(statusId: String, detail: Any?)
    fun insertEventLog(screenId: String, eventId: String, detail: String = "", value: Int = -1)
}
