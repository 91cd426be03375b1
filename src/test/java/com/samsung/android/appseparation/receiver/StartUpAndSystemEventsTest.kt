package com.samsung.android.appseparation.receiver

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.appseparation.TestDevice
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationController
import com.samsung.android.appseparation.view.launcher.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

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
        TestDevice.runAs(TestDevice.PROFILE)
        val launcher = ComponentName(app, LauncherActivity::class.java)

        app.sendBroadcast(Intent("com.samsung.android.knox.intent.action.ENABLE_APPSEPARATION_LAUNCHER"))

        val state = TestDevice.settle(listOf("1")) { app.packageManager.getComponentEnabledSetting(launcher).toString() }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED.toString(), state)
    }

    @Test
    fun localeChangeRecreatesADeletedNotificationChannel() {
        val notificationManager = app.getSystemService(NotificationManager::class.java)!!
        GlobalContext.get().get<AppSeparationNotificationController>().createChannels()
        val channels = notificationManager.notificationChannels.map { it.id }.sorted()
        notificationManager.deleteNotificationChannel(channels.first())

        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))

        val shown = TestDevice.settle(channels) { notificationManager.notificationChannels.map { it.id }.sorted().joinToString("\n") }
        assertEquals(channels.joinToString("\n"), shown)
    }
}
