/*
 * Two-value marker telling whether a coroutine's work has started or ended.
 */
package com.samsung.android.appseparation.common.constant

enum class CoroutineState {
    START, END
}
