/*
 * Starts home with two apps and checks the toolbar menu. Only visible items count, each is listed
 * in order with its submenu titles, and choosing Settings must start the main settings activity.
 */
package com.samsung.knox.launcher.home

import androidx.appcompat.widget.Toolbar
import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.launcher.R
import com.samsung.knox.settings.appseparation.view.activity.AppSeparationMainSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// Native graphics, as on a device: the label of a launcher activity is measured to tell it from blank.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeMenuTest {

    @Test
    fun theHomeMenuShowsOnlyWhatTheCodeHandlesAndSettingsOpensTheSettings() {
        val home = TestDevice.startHome("Mail", "Notes")
        val menu = home.requireViewById<Toolbar>(R.id.action_bar).menu

        // Hidden items are dropped, so the list matches exactly what a user can see.
        val shown = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }
        // A submenu's titles are added as ": a, b", as in "Sort: Custom order, Alphabetical
        // order"; an item with no submenu adds nothing.
        assertEquals(
            listOf("Search", "Sort: Custom order, Alphabetical order", "Customize", "Settings", "Learn more"),
            shown.map { item ->
                item.title.toString() + (item.subMenu?.let { sub ->
                    (0 until sub.size()).joinToString(", ", ": ") { "${sub.getItem(it).title}" }
                } ?: "")
            }
        )

        // performIdentifierAction runs the same handler a tap on the item would.
        menu.performIdentifierAction(R.id.settings, 0)
        assertEquals(AppSeparationMainSettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
