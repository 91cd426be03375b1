/*
 * Walks through the customize screen opened from the home menu. The name field starts at its
 * default, and a blank name disables Apply. Applying "Work" together with a chosen color and icon
 * must finish the activity with RESULT_OK and a "label" extra. The test then reads the application
 * policy's private name and icon maps by reflection, to check that the new name and an icon were
 * stored for this package.
 */
package com.samsung.knox.launcher.customize

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.appcompat.widget.Toolbar
import com.samsung.android.appseparation.TestDevice
import com.samsung.android.knox.EnterpriseDeviceManager
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.customize.view.CustomizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// Native graphics, as on a device: the label of a launcher activity is measured to tell it from blank.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomizeActivityTest {

    @Test
    fun applyGivesTheOwnersProviderTheTypedNameAndIcon() {
        val home = TestDevice.startHome("Mail", "Notes")
        home.requireViewById<Toolbar>(R.id.action_bar).menu.performIdentifierAction(R.id.customise, 0)
        // The screen is built from the intent that the menu action started, so it receives exactly
        // what home sent.
        val customize = Robolectric.buildActivity(CustomizeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val name = customize.requireViewById<EditText>(R.id.edit_app_name)
        val apply = customize.requireViewById<View>(R.id.bottom_button_apply)
        // Lets pending work fill in the name field before its default text is checked.
        TestDevice.settle(emptyList()) { name.text.toString() }
        assertEquals("Separated apps", name.text.toString())

        for (id in listOf(R.id.color_list, R.id.icon_list)) {
            // Clicks the third cell (index 2) of both the color grid and the icon grid, so a color
            // and an icon are both chosen.
            customize.requireViewById<GridView>(id).run { performItemClick(getChildAt(2), 2, 2) }
        }
        // A single space counts as blank, so Apply must turn off even though the field is not
        // empty.
        name.setText(" ")
        TestDevice.settle(emptyList()) { apply.isEnabled.toString() }
        assertFalse(apply.isEnabled)
        name.setText("Work")
        // Apply is clicked only after the valid name has had time to turn it back on.
        TestDevice.settle(emptyList()) { apply.isEnabled.toString() }
        apply.performClick()
        // The helper waits up to 19 s each for the name and the icon to show in the package
        // manager, which the SDK stand-in does not change.
        val deadline = System.currentTimeMillis() + 90_000
        // Each turn advances the main looper by 100 ms of virtual time and sleeps 100 ms of real
        // time, so both main-thread and background work can move forward. The loop ends when the
        // activity finishes or the deadline passes; if it never finishes, the result checks below
        // fail.
        while (!customize.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }

        assertEquals(Activity.RESULT_OK, shadowOf(customize).resultCode)
        assertEquals("Work", shadowOf(customize).resultIntent.getStringExtra("label"))
        val policy = EnterpriseDeviceManager.getInstance(customize).applicationPolicy
        val packageName = customize.packageName
        // applicationNames maps a package to its label, and applicationIcons maps it to icon
        // bytes. For the icon, only its presence is checked, not its content.
        assertEquals("Work", ReflectionHelpers.getField<Map<String, String>>(policy, "applicationNames")[packageName])
        assertNotNull(ReflectionHelpers.getField<Map<String, ByteArray>>(policy, "applicationIcons")[packageName])
    }
}
