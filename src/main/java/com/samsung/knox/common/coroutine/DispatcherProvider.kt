/*
 * Names the three coroutine dispatchers callers choose between: main, default and io.
 */
package com.samsung.knox.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}
