/*
 * Writes two apps with the profile user type into the item database taken from Koin, starts
 * HomeActivity, and polls until both labels appear. It then clicks Notes and checks that the
 * activity started is the one named in that item's row. The find and texts helpers walk the view
 * tree depth first.
 */
package com.samsung.knox.launcher.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.room.ItemDao
import com.samsung.knox.launcher.home.view.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun homeFragmentListsTheItemsOfTheAppDatabaseAndAClickLaunchesOne() {
        val labels = listOf("Mail", "Notes")
        runBlocking {
            GlobalContext.get().get<ItemDao>().insertAppList(labels.mapIndexed { index, label ->
                Item(
                    id = index + 1, packageName = "com.example.${label.lowercase()}",
                    activityName = "com.example.${label.lowercase()}.Main", label = label,
                    position = index, userType = UserType.USER_PROFILE
                )
            })
        }

        // setup drives the activity through create, start and resume and makes it visible.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        // The list arrives through a Flow on the IO dispatcher, then LiveData on the main thread.
        var shown = emptyList<String>()
        // A five-second real-time limit. The loop stops as soon as both labels are shown, and the
        // assert after it reports what was actually on screen.
        val deadline = System.currentTimeMillis() + 5000
        while (!shown.containsAll(labels) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = texts(activity.window.decorView)
            Thread.sleep(20)
        }
        assertTrue("shown: $shown", shown.containsAll(labels))

        // A click on an app starts its launch activity.
        var view: View = find(activity.window.decorView, "Notes")!!
        // The label's TextView is not itself clickable, so the loop climbs to the nearest
        // clickable ancestor, which handles the click.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // The expected class is the row's activityName, com.example.notes.Main.
        assertEquals("com.example.notes.Main", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Depth first. Returns the first TextView whose text matches exactly; any other kind of leaf
     * view gives null.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Collects the text of every TextView in tree order. Visibility is not checked, so hidden
     * views count too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
