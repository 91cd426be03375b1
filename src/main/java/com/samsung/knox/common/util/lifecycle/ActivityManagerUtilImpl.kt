/*
 * Implements that memberless interface as a Koin component holding two lazily injected
 * dependencies: a History picked by the applicationHistory qualifier, and the system
 * ActivityManager.
 */
package com.samsung.knox.common.util.lifecycle

import android.app.ActivityManager
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.qualifier

class ActivityManagerUtilImpl :
    KoinComponent, ActivityManagerUtil {
    private val tag = "ActivityManagerUtilImpl"

    private val history: History by inject(qualifier("applicationHistory"))
    private val activityManager: ActivityManager by inject()
}
