/*
 * Puts reading wall-clock milliseconds behind an interface so another implementation can supply
 * time.
 */
package com.samsung.knox.common.wrapper.java

internal interface SystemWrapper {
    fun currentTimeMillis(): Long
}
