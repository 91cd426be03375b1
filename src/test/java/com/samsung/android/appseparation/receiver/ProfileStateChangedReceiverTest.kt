/*
 * Sends the separation action broadcast with different extras. It checks the notification the
 * receiver posts and, for a removal, the state of the launcher entry. send broadcasts, settles for
 * 20 rounds (2 s of looper clock), then returns the notification of id 4104. Only the removal case
 * builds the profile and providers first; the uninstall count needs neither.
 */
package com.samsung.android.appseparation.receiver

import android.app.Notification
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

/** APP_SEPARATION_ACTION, as the device sends it when the admin removes separation or its apps. */
@RunWith(RobolectricTestRunner::class)
class ProfileStateChangedReceiverTest {
    private val app = TestDevice.app

    private fun send(extras: Intent.() -> Unit): Notification {
        app.sendBroadcast(Intent("com.samsung.android.knox.action.APP_SEPARATION_ACTION").apply(extras))
        TestDevice.settle(emptyList()) { "" }
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(4104)
    }

    @Test
    fun removalNotifiesTheUserAndTakesTheLauncherEntryAway() {
        TestDevice.addProfile()
        TestDevice.registerProviders()
        val launcher = ComponentName(app, LauncherActivity::class.java)
        // Flags 0; the entry is enabled first, so the assertion shows the removal turning it off
        // rather than a default state.
        app.packageManager.setComponentEnabledSetting(launcher, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0)

        // The removal is signalled by the boolean extra "removestart".
        val notification = send { putExtra("removestart", true) }

        assertEquals("Separated apps folder deleted", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(launcher))
    }

    @Test
    fun uninstalledAppsAreCountedInTheNotification() {
        val notification = send { putExtra("app_uninstalled", 3) }

        // The int extra's value, 3, appears in the title as given.
        assertEquals("3 apps deleted", notification.extras.getString(Notification.EXTRA_TITLE))
    }
}
