/*
 * Covers two system events. The launcher-enable action, received as the profile's user, must
 * enable the owner's launcher entry. A locale change must recreate a notification channel that was
 * deleted. Both tests wait in TestDevice.settle, because the work finishes asynchronously.
 */
package com.samsung.android.appseparation.receiver

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.appseparation.TestDevice
import com.samsung.android.appseparation.view.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartUpAndSystemEventsTest {
    private val app = TestDevice.app

    @Test
    fun enableLauncherInTheProfileEnablesTheOwnersLauncherEntry() {
        TestDevice.addProfile()
        TestDevice.registerProviders()
        // Provisioning enabled this receiver in the profile, where the broadcast arrives.
        app.packageManager.setComponentEnabledSetting(
            ComponentName(app, AppSeparationExternalReceiver::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0
        )
        // From here on, the broadcast is handled with the profile's uid.
        TestDevice.runAs(TestDevice.PROFILE)
        val launcher = ComponentName(app, LauncherActivity::class.java)

        app.sendBroadcast(Intent("com.samsung.android.knox.intent.action.ENABLE_APPSEPARATION_LAUNCHER"))

        // Waits for "1", the value of COMPONENT_ENABLED_STATE_ENABLED.
        val state = TestDevice.settle(listOf("1")) { app.packageManager.getComponentEnabledSetting(launcher).toString() }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED.toString(), state)
    }

    @Test
    fun localeChangeRecreatesADeletedNotificationChannel() {
        val notificationManager = app.getSystemService(NotificationManager::class.java)!!
        // The channels that the app's start-up creates.
        val channel = TestDevice.settle(emptyList()) { notificationManager.notificationChannels.firstOrNull()?.id.orEmpty() }
        notificationManager.deleteNotificationChannel(channel)

        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))

        // Passes once the shadow no longer reports that id as deleted.
        assertEquals("false", TestDevice.settle(listOf("false")) { shadowOf(notificationManager).isChannelDeleted(channel).toString() })
    }
}
