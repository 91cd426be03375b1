/*
 * Polls a boolean check on the default dispatcher and returns whether it passed within
 * maxRepeatCount attempts. Each attempt is logged to the launcher history, and the wait before
 * each attempt grows.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class RepeatUtil(private val delayTime: Long, private val maxRepeatCount: Int): KoinComponent {
    private val tag = "RepeatUtil"
    private val history by inject<History>(qualifier=StringQualifier("launcherHistory"), mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val dispatcherProvider: DispatcherProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    suspend fun waitFor(method: () -> Boolean): Boolean = withContext(dispatcherProvider.default) {
        var repeatCount = 0
        // If maxRepeatCount is zero or negative, the loop never runs: method is never called, and
        // false is returned with no timeout entry.
        while (repeatCount < maxRepeatCount) {
            // The wait grows with the attempt index. With delayTime 100 and maxRepeatCount 3, the
            // attempts wait 0, 100 and 200 ms, 300 ms in all.
            delay(delayTime * repeatCount)
            history.i(tag, "repeat() - Wait count : $repeatCount")
            if (method()) {
                return@withContext true
            }
            repeatCount++
            if (repeatCount == maxRepeatCount) {
                history.e(tag, "repeat() - Time out!!")
            }
        }
        return@withContext false
    }
}
