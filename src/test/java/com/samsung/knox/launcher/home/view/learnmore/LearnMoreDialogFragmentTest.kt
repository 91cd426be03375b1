/*
 * Starts home, chooses Learn more from its menu, and checks that the latest dialog shows "About
 * separated apps" and an OK button.
 */
package com.samsung.knox.launcher.home.view.learnmore

import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.view.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LearnMoreDialogFragmentTest {

    @Test
    fun learnMoreInTheHomeMenuShowsAboutSeparatedApps() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        TestDevice.settle(emptyList()) { "" }

        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.learn_more))
        TestDevice.settle(emptyList()) { "" }

        // The latest dialog shown by any component; the settle before it lets the dialog
        // fragment's transaction run.
        val dialog = ShadowDialog.getLatestDialog()!!
        val shown = TestDevice.texts(dialog.window!!.decorView)
        assertTrue("shown: $shown", "About separated apps" in shown)
        assertTrue("shown: $shown", "OK" in shown)
    }
}
