/*
 * Long-pressing Notes on home must open a quick menu popup whose texts are exactly the app's label
 * and three actions, with the detail icon shown. Choosing Uninstall must then start a delete
 * request for that package in the profile.
 */
package com.samsung.knox.launcher.quickmenu

import android.content.Intent
import android.os.UserHandle
import android.view.View
import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// Native graphics, as on a device: the label of a launcher activity is measured to tell it from blank.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickMenuTest {

    @Test
    fun aLongPressOnAnAppShowsItsQuickMenuAndUninstallAsksToUninstallIt() {
        val home = TestDevice.startHome("Mail", "Notes", "Camera")
        var app: View = TestDevice.find(home.window.decorView, "Notes")!!
        // The label is not long-clickable, so the loop climbs to the ancestor that takes the long
        // press.
        while (!app.isLongClickable) app = app.parent as View
        app.performLongClick()

        val popup = shadowOf(TestDevice.app).latestPopupWindow.contentView
        val shown = TestDevice.settle(emptyList()) { TestDevice.texts(popup).joinToString("\n") }
        // The exact list in order, so any extra, missing or reordered entry fails.
        assertEquals(listOf("Notes", "Select", "Add to Home", "Uninstall"), shown.lines())
        assertTrue(popup.findViewById<View>(R.id.detail_icon)!!.isShown)

        var uninstall: View = TestDevice.find(popup, "Uninstall")!!
        while (!uninstall.isClickable) uninstall = uninstall.parent as View
        uninstall.performClick()
        // The request is read from the application's shadow, not from the home activity's shadow.
        val started = shadowOf(TestDevice.app).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, started.action)
        assertEquals("com.example.notes", started.data!!.schemeSpecificPart)
        assertEquals(UserHandle.of(TestDevice.PROFILE), started.getParcelableExtra(Intent.EXTRA_USER, UserHandle::class.java))
    }
}
