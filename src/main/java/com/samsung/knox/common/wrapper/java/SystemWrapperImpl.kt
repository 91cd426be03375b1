/*
 * Returns System.currentTimeMillis, in milliseconds since the Unix epoch, with no caching.
 */
package com.samsung.knox.common.wrapper.java

internal class SystemWrapperImpl : SystemWrapper {
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
