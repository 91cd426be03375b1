/*
 * Builds SettingSwitcherActivity once for each case, with a settings fragment extra, and checks
 * where it forwards. A known settings class keeps its own class name, and any other class name
 * falls back to the main setting activity. In both cases the extra passes through unchanged and
 * the activity finishes.
 */
package com.samsung.android.appseparation.view.setting

import android.content.Intent
import android.content.pm.UserInfo
import android.os.UserManager
import com.samsung.android.appseparation.view.launcher.LauncherActivity
import com.samsung.knox.settings.appseparation.view.activity.AppSeparationMainSettingActivity
import com.samsung.knox.settings.appseparation.view.activity.OtherSecurityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingSwitcherActivityTest {

    @Test
    fun settingsRequestIsRelayedToTheProfileAndAnyOtherClassFallsBackToTheMainScreen() {
        val application = RuntimeEnvironment.getApplication()
        // Gives the owner a managed profile with user id 10, the same id as TestDevice.PROFILE.
        shadowOf(application.getSystemService(UserManager::class.java))
            .addProfile(0, 10, "Separated apps", UserInfo.FLAG_MANAGED_PROFILE)

        for ((requested, expected) in listOf(
            OtherSecurityActivity::class.java.name to OtherSecurityActivity::class.java.name,
            LauncherActivity::class.java.name to AppSeparationMainSettingActivity::class.java.name
        )) {
            val intent = Intent().putExtra(":settings:show_fragment", requested)
            // Only create runs, so the forward and the finish must both happen in onCreate.
            val activity = Robolectric.buildActivity(SettingSwitcherActivity::class.java, intent).create().get()

            // Each case builds a new activity and reads that activity's own shadow, so the queued
            // starts of different cases never mix.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(expected, started.component!!.className)
            assertEquals(requested, started.getStringExtra(":settings:show_fragment"))
            assertTrue(activity.isFinishing)
        }
    }
}
