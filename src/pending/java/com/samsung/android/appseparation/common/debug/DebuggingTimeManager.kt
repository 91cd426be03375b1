/*
 * Keeps one timer per debugging type in a map, created on first request. init restarts that timer,
 * and debuggingTime logs against it, creating the timer unstarted if init never ran for that type.
 */
package com.samsung.android.appseparation.common.debug

object DebuggingTimeManager {

    private val debuggingTimes = hashMapOf<DebuggingType, DebuggingTime>()

    fun init(type: DebuggingType) {
        getDebuggingTime(type, true)
    }

    fun debuggingTime(type: DebuggingType, message: String) {
        val debuggingTime = getDebuggingTime(type, false)
        debuggingTime.debuggingTime(message)
    }

    private fun getDebuggingTime(type: DebuggingType, init: Boolean): DebuggingTime {
        var debuggingTime = debuggingTimes[type]
        if (debuggingTime == null) {
            debuggingTime = DebuggingTime(type)
        }

        // Only a newly created timer is stored; an existing entry is left in place, so a later
        // init restarts the same instance.
        if (!debuggingTimes.containsKey(type)) {
            debuggingTimes[type] = debuggingTime
        }

        if (init) {
            debuggingTime.init()
        }

        return debuggingTime
    }
}
