/*
 * Per-type timer that DebugTimeRecorderImpl forwards each call to.
 */
package com.samsung.knox.common.debug.timerecorder

interface RecordedTime {
    fun end(tag: String)
    fun recordTime(message: String)
    fun start(tag: String)
}
