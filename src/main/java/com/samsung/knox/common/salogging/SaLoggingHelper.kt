/*
 * Suspending contract that logs one launcher event, or status derived from an item list.
 */
package com.samsung.knox.common.salogging

import com.samsung.knox.common.model.Item

interface SaLoggingHelper {
    suspend fun launcherEventLogging(screenId: String, eventId: String, detail: String, value: Int)
    suspend fun launcherStatusLogging(appList: List<Item>)
}
