/*
 * Drives the search screen under Robolectric: the home toolbar's search action starts an intent,
 * SearchActivity is built from that intent, and queries set on its SearchView are checked against
 * all texts shown in its window. One query must list two of the three labels given to startHome,
 * each row with an icon, and a tap must launch the matching activity. A query that matches nothing
 * must then show the empty message on the same screen.
 */
package com.samsung.knox.launcher.search

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.search.view.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// Native graphics, as on a device: the label of a launcher activity is measured to tell it from blank.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchActivityTest {

    @Test
    fun aTypedQueryListsTheMatchingAppsAndATapLaunchesOne() {
        val home = TestDevice.startHome("Mail", "Maps", "Notes")
        home.requireViewById<Toolbar>(R.id.action_bar).menu.performIdentifierAction(R.id.search, 0)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val window = search.window.decorView
        val searchView = search.requireViewById<SearchView>(R.id.search_view)
        val read = { TestDevice.texts(window).joinToString("\n") }

        searchView.setQuery("ma", false)
        // The query is lower case and both expected labels start with "Ma", so this holds only if
        // matching ignores case; "Notes" contains no "ma".
        val shown = TestDevice.settle(listOf("Mail", "Maps")) { read() }.lines()
        assertFalse(shown.toString(), "Notes" in shown)
        val row = TestDevice.find(window, "Maps")!!.parent as View
        assertNotNull(row.requireViewById<ImageView>(R.id.icon).drawable)
        row.performClick()
        assertEquals("com.example.maps.MainActivity", shadowOf(search).nextStartedActivity.component!!.className)

        searchView.setQuery("zz", false)
        assertTrue("No results found" in TestDevice.settle(listOf("No results found")) { read() }.lines())
    }
}
