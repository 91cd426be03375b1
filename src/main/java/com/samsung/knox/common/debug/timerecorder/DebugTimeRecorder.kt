package com.samsung.knox.common.debug.timerecorder

/**
 * Debug module for recording time.
 */
interface DebugTimeRecorder {
    /**
     * End the recording and log its total time.
     *
     * @param [type] An enum value of [RecordedTimeType]
     * @param [tag] The tag you want to log.
     */
    fun end(type: RecordedTimeType, tag: String)

    /**
     * Log the message to recording and calculate the time passed in this round.
     *
     * @param [type] An enum value of [RecordedTimeType]
     * @param [message] The message you want to log.
     */
    fun recordTime(type: RecordedTimeType, message: String)

    /**
     * Start the recording and log the tag.
     *
     * @param [type] An enum value of [RecordedTimeType]
     * @param [tag] The tag you want to log.
     */
    fun start(type: RecordedTimeType, tag: String)
}
