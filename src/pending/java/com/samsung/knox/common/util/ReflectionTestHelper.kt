package com.samsung.knox.common.util

/**
 * Implementations report results through logs rather than a return value.
 */
interface ReflectionTestHelper {
    /**
     * 리플렉션 테스트를 시작한다.
     */
    fun start()
}
