/*
 * Returns a value from the default Kotlin Random in the range 0 until the bound, and throws when
 * the bound is not positive.
 */
package com.samsung.knox.common.wrapper.android

import kotlin.random.Random

internal class RandomWrapperImpl : RandomWrapper {
    override fun nextInt(until: Int): Int = Random.nextInt(until)
}
