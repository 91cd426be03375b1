package com.samsung.knox.common.wrapper.android

/**
 * A wrapper contains a collection of functions of kotlin.random.Random.
 */
internal interface RandomWrapper {
    /**
     * until must be positive; the result lies in 0 until until-1.
     */
    fun nextInt(until: Int): Int
}
