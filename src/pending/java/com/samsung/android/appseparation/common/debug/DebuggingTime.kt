/*
 * Logs elapsed time for one debugging type. init marks a start, and each later debuggingTime call
 * logs the step since the previous call and the total since the start.
 */
package com.samsung.android.appseparation.common.debug

import com.samsung.android.appseparation.common.log.AppSeparationLog

class DebuggingTime(private val debuggingType: DebuggingType) {
    private val tag = DebuggingTime::class.simpleName
    private var startTime = 0L
    private var prevTime = 0L

    fun init(): DebuggingTime {
        startTime = System.currentTimeMillis()
        prevTime = startTime
        AppSeparationLog.d("$tag::[$debuggingType] - start!!")
        return this
    }

    fun debuggingTime(message: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // These are milliseconds since the previous mark; before init both marks are 0, so the
        // logged numbers are raw epoch time.
        val debuggingTime = (currentTimeMillis - prevTime)
        val totalTime = ((currentTimeMillis - startTime) / 1000.0)
        prevTime = currentTimeMillis
        AppSeparationLog.d("$tag::[$debuggingType] - $message -> debugTime($debuggingTime), totalTime($totalTime)")
    }
}
