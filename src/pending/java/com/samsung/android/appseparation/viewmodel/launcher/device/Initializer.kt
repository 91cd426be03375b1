/*
 * Declares a mutable DeviceInfo property and an update step that takes a Context.
 */
package com.samsung.android.appseparation.viewmodel.launcher.device

import android.content.Context
import com.samsung.android.appseparation.model.data.DeviceInfo

interface Initializer {
    var deviceInfo: DeviceInfo
    fun update(context: Context)
}
