package com.samsung.knox.common.debug.debugscreen.viewmodel

import android.app.Activity

/**
 * Runs the reflection wrappers' self tests from the debug screen.
 */
interface ReflectionTestHelper {
    /**
     * Returns true when every wrapper passed.
     */
    fun start(activity: Activity): Boolean
}
