/*
 * Logs timing lines for one RecordedTimeType to the application History, reading the clock through
 * SystemWrapper. start sets both startTime and prevTime. recordTime logs the gap since prevTime
 * and the total since start, then moves prevTime forward. end logs the total. start should come
 * first, since both times begin at zero.
 */
package com.samsung.knox.common.debug.timerecorder

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.java.SystemWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import kotlin.LazyThreadSafetyMode

internal class RecordedTimeImpl(private val type: RecordedTimeType) : KoinComponent, RecordedTime {

    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<History>(named("applicationHistory"))
    }

    private val systemWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<SystemWrapper>()
    }

    private val tag = this::class.java.simpleName

    /**
     * Set only by start, so before that every total is measured from zero and equals the raw clock
     * value.
     */
    private var startTime = 0L

    private var prevTime = 0L

    override fun end(tag: String) {
        val time = systemWrapper.currentTimeMillis()
        history.i(this.tag, "[$type] [$tag] recording end [Total Time: ${time - startTime}ms]")
        prevTime = time
    }

    override fun recordTime(message: String) {
        val time = systemWrapper.currentTimeMillis().also {
            history.d(
                tag,
                "[$type] $message ~ [Elapsed Time of prev record: ${it - prevTime}ms] [Total Time: ${it - startTime}ms]"
            )
        }
        prevTime = time
    }

    override fun start(tag: String) {
        startTime = systemWrapper.currentTimeMillis()
        prevTime = startTime
        history.i(this.tag, "[$type] [$tag] recording starts")
    }
}
