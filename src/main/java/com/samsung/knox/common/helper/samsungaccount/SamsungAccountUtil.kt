package com.samsung.knox.common.helper.samsungaccount

/**
 * Tells whether the owner user has signed in to an account of the device maker.
 */
interface SamsungAccountUtil {
    fun haveSamsungAccount(): Boolean
}
