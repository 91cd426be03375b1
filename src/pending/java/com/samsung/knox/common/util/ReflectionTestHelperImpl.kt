/*
 * Exercises ActivityManagerWrapper by starting user 0 in the background through it and logging the
 * result to the application history. Each of the four caught reflection exceptions is rethrown as
 * IllegalStateException carrying only its message, and start rewraps that exception once more. The
 * wrapper is fetched with get on each run, while the history is injected lazily.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.reflection.ActivityManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.lang.reflect.InvocationTargetException

/**
 * ReflectionWrapper의 테스트를 위한 구현.
 *
 * 테스트 결과는 로그를 이용해서 확인한다.
 */
class ReflectionTestHelperImpl : ReflectionTestHelper, KoinComponent {
    /**
     * 로그용 태그로 사용할 값.
     */
    private val tag = ReflectionTestHelperImpl::class.java.simpleName

    private fun activityManagerWrapperTest() {
        val activityManagerWrapper = get<ActivityManagerWrapper>()
        try {
            val result = activityManagerWrapper.startUserInBackground(0)
            history.d(tag, "activityManagerWrapperTest() - success, result[$result]")
        } catch (e: InvocationTargetException) {
            // Only the message survives here; the original exception is not attached as the cause.
            throw IllegalStateException("InvocationTargetException Exception - message[${e.message}]")
        } catch (e: NoSuchMethodException) {
            throw IllegalStateException("NoSuchMethodException Exception - message[${e.message}]")
        } catch (e: IllegalAccessException) {
            throw IllegalStateException("IllegalAccessException Exception - message[${e.message}]")
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("ClassNotFoundException Exception - message[${e.message}]")
        }
    }

    override fun start() {
        try {
            activityManagerWrapperTest()
        } catch (e: IllegalStateException) {
            // The message is stringified, so an exception without a message turns into the literal
            // text null.
            throw IllegalStateException(e.message.toString())
        }
    }

    private val history by inject<History>(named("applicationHistory"))
}
