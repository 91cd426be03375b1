/*
 * Contract for showing managed configuration data over a given activity.
 */
package com.samsung.knox.common.util

import android.app.Activity

interface ManagedConfigurationsTestHelper {
    fun start(activity: Activity)
}
