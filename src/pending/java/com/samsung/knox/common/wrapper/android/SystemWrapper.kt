/*
 * Abstracts reading wall-clock time as milliseconds since the Unix epoch.
 */
package com.samsung.knox.common.wrapper.android

interface SystemWrapper {
    fun currentTimeMillis(): Long
}
