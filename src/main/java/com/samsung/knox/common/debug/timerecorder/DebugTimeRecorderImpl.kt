/*
 * Routes each start, recordTime and end call to a RecordedTime kept per RecordedTimeType, so each
 * type runs its own clock. The first call for a type resolves a new RecordedTime from Koin, with
 * the type as its parameter.
 */
package com.samsung.knox.common.debug.timerecorder

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

internal class DebugTimeRecorderImpl : DebugTimeRecorder, KoinComponent {

    private val recordedTimes = HashMap<RecordedTimeType, RecordedTime>()

    override fun end(type: RecordedTimeType, tag: String) {
        getRecordedTime(type).end(tag)
    }

    override fun recordTime(type: RecordedTimeType, message: String) {
        getRecordedTime(type).recordTime(message)
    }

    override fun start(type: RecordedTimeType, tag: String) {
        getRecordedTime(type).start(tag)
    }

    private fun createRecordedTime(type: RecordedTimeType) =
        getKoin().get<RecordedTime> { parametersOf(type) }

    /**
     * getOrPut resolves from Koin only on a miss, so later calls keep the same start and previous
     * times.
     */
    private fun getRecordedTime(type: RecordedTimeType) =
        recordedTimes.getOrPut(type) { createRecordedTime(type) }
}
