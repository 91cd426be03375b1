/*
 * Returns System.currentTimeMillis directly; the value can jump when the device clock is changed.
 */
package com.samsung.knox.common.wrapper.android

class SystemWrapperImpl : SystemWrapper {
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
