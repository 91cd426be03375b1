/*
 * Implements SaLoggingHelper with suspend functions that return at once, so event and status
 * logging calls made through the interface have no effect here.
 */
package com.samsung.android.appseparation.launcher.salogging

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.salogging.SaLoggingHelper

class SaLoggingHelperImpl : SaLoggingHelper {

    // region override functions
    override suspend fun launcherEventLogging(
        screenId: String,
        eventId: String,
        detail: String,
        value: Int
    ) {
        // Do nothing
    }

    override suspend fun launcherStatusLogging(appList: List<Item>) {
        // Do nothing
    }
    // endregion
}
