/*
 * Declares start, which runs from the Activity it is given.
 */
package com.samsung.knox.common.managedconfiguration

import android.app.Activity

interface ManagedConfigurationsTestHelper {
    fun start(activity: Activity)
}
