/*
 * Launches LauncherActivity as the launcher icon does and checks both outcomes. With a profile and
 * its providers, it enables the two home components, starts the home and finishes. Without a
 * profile, it starts nothing and still finishes. state reads a component's enabled setting by
 * class name in the app's package.
 */
package com.samsung.android.appseparation.view.launcher

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.android.appseparation.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {
    private val app = TestDevice.app

    private fun launch() = Robolectric.buildActivity(
        LauncherActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, LauncherActivity::class.java.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ).setup().get()

    private fun state(name: String) = app.packageManager.getComponentEnabledSetting(ComponentName(app.packageName, name))

    @Test
    fun launcherIconEnablesTheProfilesHomeAndStartsIt() {
        TestDevice.addProfile()
        TestDevice.registerProviders()

        val activity = launch()

        // Enabled through the profile's provider, as the profile's user.
        for (name in listOf("com.samsung.knox.launcher.home.view.HomeActivity", "com.samsung.knox.launcher.home.view.FolderActivity")) {
            // The component name is the message, so a failure shows which of the two was not
            // enabled.
            assertEquals(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(name))
        }
        // Only the first queued start is read; any later ones stay queued.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.samsung.knox.launcher.home.view.HomeActivity", started.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAProfileItStartsNothingAndFinishes() {
        val activity = launch()

        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
