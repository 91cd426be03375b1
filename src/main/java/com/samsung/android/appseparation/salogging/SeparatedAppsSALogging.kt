/*
 * Satisfies the SALogging interface while discarding every event and status log call, so nothing
 * is recorded.
 */
package com.samsung.android.appseparation.salogging

import com.samsung.knox.common.salogging.SALogging

// No-op SALogging implementation
class SeparatedAppsSALogging : SALogging {
    override fun insertEventLog(screenId: String, eventId: String, detail: String, value: Int) {}
    override fun insertStatusLog(statusId: String, detail: Any?) {}
}
