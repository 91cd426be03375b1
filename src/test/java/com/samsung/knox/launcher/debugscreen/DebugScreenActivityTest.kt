/*
 * Opens the debug screen in the simulated profile and checks three things. It must list rows from
 * all of its sections, "Koin test" must show a success toast, and a changed checkbox must survive
 * closing and reopening the screen. The profile and the registered providers are set up first, so
 * the reopened screen can read the stored value back.
 */
package com.samsung.knox.launcher.debugscreen

import android.content.Intent
import android.widget.CheckBox
import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.launcher.debugscreen.view.DebugScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DebugScreenActivityTest {

    /** Opens the screen in the profile, with the intent LoginViewModel.startDebugScreen sends. */
    private fun open(): DebugScreenActivity {
        // The intent names the activity class directly and carries no extras.
        val intent = Intent().setClassName(TestDevice.app.packageName, DebugScreenActivity::class.java.name)
        return Robolectric.buildActivity(DebugScreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun theScreenShowsItsListsAndKeepsAChangedCheckboxInTheOwnersStore() {
        TestDevice.addProfile()
        TestDevice.registerProviders()
        TestDevice.runAs(TestDevice.PROFILE)

        // The four lists with items of each, down to the last rows of the longest.
        val expected = listOf("Configuration", "Create dummy apps", "Installation", "Logging", "Log level",
            "Logging touch event", "Debug app management", "Development", "Koin test")
        var activity = open()
        // Polls the window's texts until the expected labels appear. containsAll accepts other
        // rows and any order.
        val shown = TestDevice.settle(expected) { TestDevice.texts(activity.window.decorView).joinToString("\n") }.lines()
        assertTrue("shown: $shown", shown.containsAll(expected))

        TestDevice.find(activity.window.decorView, "Koin test")!!.performClick()
        assertEquals("Injection test is success!", ShadowToast.getTextOfLatestToast())

        val checkbox = TestDevice.find(activity.window.decorView, "Logging touch event") as CheckBox
        // The checkbox is first confirmed unchecked, so the click has a definite value to store.
        assertFalse(checkbox.isChecked)
        checkbox.performClick()
        // Finishing drops this instance, so the next one has to take the value from storage and
        // not from the old views.
        activity.finish()

        // Reopened, the screen reads the value back through the owner's provider.
        activity = open()
        TestDevice.settle(listOf("Logging touch event")) { TestDevice.texts(activity.window.decorView).joinToString("\n") }
        assertTrue((TestDevice.find(activity.window.decorView, "Logging touch event") as CheckBox).isChecked)
    }
}
