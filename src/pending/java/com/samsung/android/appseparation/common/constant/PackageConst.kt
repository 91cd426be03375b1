/*
 * Builds ComponentName values for this app's device admin receiver, launcher activity,
 * notification listener and two broadcast receivers, each from the package name plus a private
 * fully qualified class name. The ComponentName fields are created when the object is first
 * initialized, and each class string must name the real class exactly or the component will not
 * resolve.
 */
package com.samsung.android.appseparation.common.constant

import android.content.ComponentName

object PackageConst {
    /**
     * Also equals IntentConst.APP_SEPARATION_PACKAGE_NAME and ProviderConst.AUTHORITY, held as
     * separate literals.
     */
    const val APP_SEPARATION_PACKAGE_NAME = "com.samsung.android.appseparation"

    private const val APP_SEPARATION_ADMIN_NAME = "com.samsung.android.appseparation.receiver.AppSeparationDeviceAdminReceiver"
    private const val APP_SEPARATION_LAUNCHER_ACTIVITY = "com.samsung.android.appseparation.view.launcher.LauncherActivity"
    private const val APP_SEPARATION_NOTIFICATION_LISTENER_NAME = "com.samsung.android.appseparation.service.NotificationListener"
    private const val APP_SEPARATION_LOCALE_BROADCAST_RECEIVER_NAME = "com.samsung.android.appseparation.receiver.LocaleBroadcastReceiver"
    private const val APP_SEPARATION_EXTERNAL_BROADCAST_RECEIVER_NAME = "com.samsung.android.appseparation.receiver.AppSeparationExternalReceiver"

    val APP_SEPARATION_ADMIN_COMPONENT_NAME =
        ComponentName(APP_SEPARATION_PACKAGE_NAME, APP_SEPARATION_ADMIN_NAME)

    val APP_SEPARATION_LAUNCHER_ACTIVITY_COMPONENT_NAME =
        ComponentName(APP_SEPARATION_PACKAGE_NAME, APP_SEPARATION_LAUNCHER_ACTIVITY)

    val APP_SEPARATION_NOTIFICATION_LISTENER_COMPONENT_NAME =
        ComponentName(APP_SEPARATION_PACKAGE_NAME, APP_SEPARATION_NOTIFICATION_LISTENER_NAME)

    val APP_SEPARATION_LOCALE_BROADCAST_RECEIVER_COMPONENT_NAME =
        ComponentName(APP_SEPARATION_PACKAGE_NAME, APP_SEPARATION_LOCALE_BROADCAST_RECEIVER_NAME)

    val APP_SEPARATION_EXTERNAL_BROADCAST_RECEIVER_COMPONENT_NAME =
        ComponentName(APP_SEPARATION_PACKAGE_NAME, APP_SEPARATION_EXTERNAL_BROADCAST_RECEIVER_NAME)

    /**
     * A plain tag string, not a component.
     */
    const val LEARN_MORE_DIALOG = "LearnMoreDialog"
}
