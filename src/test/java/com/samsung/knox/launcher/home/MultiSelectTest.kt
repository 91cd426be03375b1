/*
 * Enters selection mode from an app's long-press popup. It checks the selected count in the title,
 * select-all turning everything on and off, and Uninstall being disabled when nothing is selected.
 * Uninstalling two apps must send one delete request at a time, each one for the profile user,
 * asking about Mail and then Camera.
 */
package com.samsung.knox.launcher.home

import android.app.Activity
import android.content.Intent
import android.os.UserHandle
import android.view.View
import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// Native graphics, as on a device: the label of a launcher activity is measured to tell it from blank.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultiSelectTest {

    /**
     * Labels are not clickable themselves, so the tap goes to the nearest clickable ancestor of
     * the view with this text.
     */
    private fun tap(root: View, text: String) {
        var view: View = TestDevice.find(root, text)!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    @Test
    fun selectedAppsAreCountedAndTheBarsUninstallAsksForEachInTurn() {
        val home = TestDevice.startHome("Mail", "Notes", "Camera")
        val window = home.window.decorView
        // Each call waits for the given line and then returns all of the window's texts as lines.
        val shown = { expected: String -> TestDevice.settle(listOf(expected)) { TestDevice.texts(window).joinToString("\n") }.lines() }
        var notes: View = TestDevice.find(window, "Notes")!!
        while (!notes.isLongClickable) notes = notes.parent as View
        notes.performLongClick()
        // The quick menu is a popup window, so its views sit outside the activity's view tree.
        val popup = shadowOf(TestDevice.app).latestPopupWindow.contentView
        TestDevice.settle(listOf("Select")) { TestDevice.texts(popup).joinToString("\n") }
        tap(popup, "Select")
        assertTrue("1 selected" in shown("1 selected"))

        val selectAll = window.findViewById<View>(R.id.select_all_check_box)!!
        // The first click selects all three apps; the second clears them, and the title goes back
        // to "Select items".
        selectAll.performClick()
        assertTrue("3 selected" in shown("3 selected"))
        selectAll.performClick()
        assertTrue("Select items" in shown("Select items"))
        val uninstall = window.findViewById<View>(R.id.uninstall_button)!!
        assertFalse(uninstall.isEnabled)

        tap(window, "Mail")
        tap(window, "Camera")
        assertTrue("2 selected" in shown("2 selected"))
        uninstall.performClick()
        val asked = mutableListOf<String>()
        repeat(2) {
            TestDevice.settle(emptyList()) { "" }
            // Each delete request is started for a result, and receiving that result below lets
            // the next request go out.
            val request = shadowOf(home).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_DELETE, request.action)
            // The getParcelableExtra overload that takes a class needs API 33 or later.
            assertEquals(UserHandle.of(TestDevice.PROFILE), request.getParcelableExtra(Intent.EXTRA_USER, UserHandle::class.java))
            // The next app is asked for only once this request has its result.
            assertFalse(shadowOf(home).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_DELETE)
            // The data URI's scheme-specific part is the package name being removed.
            asked += request.data!!.schemeSpecificPart
            // Delivering RESULT_OK completes this request, so the next app can be asked about.
            shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        }
        assertEquals(listOf("com.example.mail", "com.example.camera"), asked)
    }
}
