/*
 * Holds the fixed component names of two device admin receivers, each built once when the object
 * is first accessed.
 */
package com.samsung.knox.common.constant

import android.content.ComponentName
import org.koin.core.component.KoinComponent

object PackageNames : KoinComponent {
    val secureFolderAdminComponentName = ComponentName(
        "com.samsung.knox.securefolder", "com.samsung.knox.securefolder.containeragent.detector.KnoxDeviceAdminReceiver"
    )

    val appSeparationAdminComponentName =
        ComponentName("com.samsung.android.appseparation", "com.samsung.android.appseparation.receiver.AppSeparationDeviceAdminReceiver")
}
