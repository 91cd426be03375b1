/*
 * Test hook that takes an optional activity and reports success as a Boolean.
 */
package com.samsung.knox.common.wrapper.koin

import android.app.Activity

internal interface KoinTestHelper {
    fun start(activity: Activity?): Boolean
}
