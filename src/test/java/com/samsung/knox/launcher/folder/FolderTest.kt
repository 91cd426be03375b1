/*
 * Tests folders on a profile home screen that holds five installed apps. An app is dragged onto
 * another by real touch events plus simulated system drag events, and the results are read both
 * from the profile's visible database items and from the views bound in the home RecyclerView.
 * Each test starts home in startHome and waits until every package is shown. The tests check
 * folder creation, an added app with distinct home positions, the release of the last app after an
 * uninstall, and a blank rename keeping the old name. The waits advance the main looper in virtual
 * time and also sleep in real time, because the database is written off the main thread.
 */
package com.samsung.knox.launcher.folder

import android.app.Activity
import android.content.pm.LauncherApps
import android.os.Looper
import android.os.SystemClock
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.samsung.android.appseparation.TestDevice
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.room.ItemDao
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.view.FolderActivity
import com.samsung.knox.launcher.home.view.HomeActivity
import com.samsung.knox.launcher.home.view.ItemViewHolder
import com.samsung.knox.launcher.home.view.LauncherRecyclerView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowWindowManagerGlobal

/**
 * Folders on the profile's home screen with five apps. A person long-presses an app and moves the
 * finger, the app starts the system's drag, and the system's drag events (which Robolectric does
 * not send, having no drag surface) reach the window as a device sends them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp")
class FolderTest {
    /**
     * Package names such as com.example.camera; the label of each is derived from its last
     * segment.
     */
    private val names = listOf("Camera", "Maps", "Mail", "Notes", "Phone").map { "com.example.${it.lowercase()}" }
    private lateinit var home: Activity

    @Before
    fun startHome() {
        TestDevice.addProfile()
        TestDevice.registerProviders()
        // Installs each app with its index, a label made from the last segment with its first
        // letter in upper case, and the package. For example, index 0 gives "Camera" for
        // com.example.camera.
        names.forEachIndexed { index, name ->
            TestDevice.install(index, name.substringAfterLast('.').replaceFirstChar(Char::uppercase), name)
        }
        TestDevice.runAs(TestDevice.PROFILE)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits until the shown set is exactly the five packages, so no test begins before home
        // has bound all of them.
        waitFor { shown().keys == names.toSet() }
    }

    @Test
    fun aDropOfAnAppOntoAnotherWritesAFolderHoldingBoth() {
        drag("com.example.camera", onto = "com.example.maps")

        // singleOrNull gives null while there are no folders or several, so await keeps polling
        // until exactly one folder row exists.
        val folder = await { items().singleOrNull { it.isFolder() } }
        val folded = listOf("com.example.maps", "com.example.camera")
        // Int.MIN_VALUE is the parentId of items that sit on home itself, as the filters below
        // also assume.
        assertEquals(Int.MIN_VALUE, folder.parentId)
        // Sorted by position inside the folder, the drop target comes first and the dragged app
        // second.
        assertEquals(folded, items().filter { it.parentId == folder.id }.sortedBy { it.position }.map { it.packageName })
        // The home screen shows the folder in place of the two apps.
        waitFor { shown().keys == names.toSet() - folded.toSet() + FOLDER }
    }

    @Test
    fun aDropOntoAFolderAddsTheAppAndLeavesEveryHomePositionDistinct() {
        drag("com.example.camera", onto = "com.example.maps")
        val folder = await { items().singleOrNull { it.isFolder() } }
        // The folder must be on screen before it can be the target of the next drag.
        waitFor { FOLDER in shown() }

        // The first home item goes into the folder; the items after it close the gap.
        val first = items().first { it.parentId == Int.MIN_VALUE && it.position == 0 }
        drag(first.packageName, onto = FOLDER)

        // Three children: the two from the first drop and the app that was just dropped.
        waitFor { items().count { it.parentId == folder.id } == 3 }
        val positions = items().filter { it.parentId == Int.MIN_VALUE }.map { it.position }
        // The home positions must be exactly 0 to n-1, with no duplicate and no gap. For example,
        // four items must give [0, 1, 2, 3].
        assertEquals(positions.indices.toList(), positions.sorted())
    }

    @Test
    fun anUninstallThatLeavesOneAppReleasesItAfterTheLastHomeItem() {
        drag("com.example.camera", onto = "com.example.maps")
        waitFor { FOLDER in shown() }

        // Removing camera leaves maps as the folder's only app.
        shadowOf(home.getSystemService(LauncherApps::class.java)).notifyPackageRemoved("com.example.camera")

        waitFor { items().none { it.isFolder() } }
        val homeItems = items().filter { it.parentId == Int.MIN_VALUE }.sortedBy { it.position }
        // The sizes are equal only when no two home items share a position.
        assertEquals(homeItems.size, homeItems.map { it.position }.toSet().size)
        // The app released from the folder must land after the last remaining home item.
        assertEquals("com.example.maps", homeItems.last().packageName)
    }

    @Test
    fun aBlankRenameKeepsTheOldName() {
        drag("com.example.camera", onto = "com.example.maps")
        waitFor { FOLDER in shown() }
        // Opening the folder starts FolderActivity. The test builds that activity from the started
        // intent, so it drives the same screen.
        appLayout(FOLDER).performClick()
        idle()
        val folder = Robolectric.buildActivity(FolderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // Named by IME Done, then emptied and left by a tap outside the title.
        rename(folder, "Work") { it.onEditorAction(EditorInfo.IME_ACTION_DONE) }
        waitFor { items().single { it.isFolder() }.label == "Work" }
        // Empties the title, then ends the edit with a tap at x = 1, one pixel above the window's
        // bottom edge, which is outside the title.
        rename(folder, "") {
            val time = SystemClock.uptimeMillis()
            val bottom = folder.window.decorView.height - 1f
            folder.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, bottom, 0))
            folder.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, bottom, 0))
        }

        // The database's label and both titles, once they stay.
        val names = TestDevice.settle(listOf("Work")) {
            (listOf(items().single { it.isFolder() }.label) + TITLES.map { folder.requireViewById<EditText>(it).text }).joinToString("\n")
        }
        // The database label and both title fields must all still read "Work".
        assertEquals("Work\nWork\nWork", names)
    }

    /** Edit name from the folder's menu, the title's text replaced by [name], then [leave]. */
    private fun rename(folder: Activity, name: String, leave: (EditText) -> Unit) {
        // The edit action must give focus to one of the two title fields. await returns whichever
        // one is focused.
        shadowOf(folder).clickMenuItem(R.id.edit_name)
        val title = await { TITLES.map { folder.requireViewById<EditText>(it) }.firstOrNull { it.isFocused } }
        title.setText(name)
        leave(title)
        // Lets whatever the leave action triggered run on the main looper.
        idle()
    }

    /**
     * Reads the profile's visible items straight from the DAO that Koin supplies, blocking the
     * test thread until they arrive.
     */
    private fun items() = runBlocking {
        GlobalContext.get().get<ItemDao>().getVisibleItemListAsUser(UserType.USER_PROFILE)
    }

    private fun list() = home.requireViewById<LauncherRecyclerView>(R.id.home_item_recycler_view)

    /** The items that home shows: each app by its package, the folder as [FOLDER]. */
    private fun shown() = (0 until list().childCount)
        .map { list().getChildViewHolder(list().getChildAt(it)) as ItemViewHolder }
        .associateBy { if (it.item.isFolder()) FOLDER else it.item.packageName }

    /**
     * getValue throws when the name is not shown, so callers wait for it to appear first.
     */
    private fun appLayout(name: String): View = shown().getValue(name).itemViewBinding.appLayout

    private fun center(view: View): Pair<Float, Float> {
        // Uses window coordinates, because the events are dispatched to the decor view. For
        // example, a view at (40, 100) that is 80 by 60 has its center at (80, 130).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return at[0] + view.width / 2f to at[1] + view.height / 2f
    }

    /**
     * A long press on [name] and a move of the finger start the drag; the system then sends the
     * window its drag events, over the icon of [onto], where the finger lifts.
     */
    private fun drag(name: String, onto: String) {
        val window = home.window.decorView
        val (x, y) = center(appLayout(name))
        val time = SystemClock.uptimeMillis()
        // The press starts at the app's center before the long click, so the moves that follow
        // belong to the same gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        appLayout(name).performLongClick()
        idle()
        // Five moves of 20 px each to the right, 100 px in all, with the looper idled after each
        // one.
        for (step in 1..5) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20L, MotionEvent.ACTION_MOVE, x + step * 20, y, 0))
            idle()
        }
        // The icons fly to the finger, then the app starts the system's drag, which takes the touch.
        idle(1000)
        // The clip the app gave to the system's drag. The !! fails the test if no drag was
        // started.
        val clip = ShadowWindowManagerGlobal.getLastDragClipData()!!
        // CANCEL ends the touch stream in the same way as when the system's drag takes over the
        // touch.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_CANCEL, x, y, 0))
        // The target point is the center of the onto item's icon, not the center of its whole
        // layout.
        val target = center(appLayout(onto).requireViewById(R.id.app_icon))
        // STARTED is sent at the press point, LOCATION and DROP over the target, and ENDED with a
        // result of true. Only the DROP event carries the clip data.
        for ((action, at) in listOf(
            DragEvent.ACTION_DRAG_STARTED to (x to y),
            DragEvent.ACTION_DRAG_LOCATION to target,
            DragEvent.ACTION_DROP to target,
            DragEvent.ACTION_DRAG_ENDED to target,
        )) {
            // Dispatching through the view root delivers each event to the window's views the way
            // a device does.
            window.viewRootImpl.dispatchDragEvent(
                DragEventBuilder.newBuilder().setAction(action).setX(at.first).setY(at.second)
                    .setClipDescription(clip.description).setResult(action == DragEvent.ACTION_DRAG_ENDED)
                    .apply { if (action == DragEvent.ACTION_DROP) setClipData(clip) }.build()
            )
            idle()
        }
    }

    /**
     * Advances the main looper by 100 ms of virtual time by default. The drag waits 1000 ms so the
     * flight to the finger can finish.
     */
    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [read] gives a value (the database is written off the main thread). */
    private fun <T : Any> await(read: () -> T?): T {
        // Ten seconds of real time. When it runs out, check throws, with the current items in the
        // message.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // A non-null value is returned at once; null means the state has not been reached yet.
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "Not reached; items: ${items()}" }
            idle()
            // The real sleep gives background threads time to run, since idling moves only the
            // main looper's virtual clock.
            Thread.sleep(20)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        // takeIf turns false into null, so await keeps polling until the condition holds.
        await { true.takeIf { condition() } }
    }

    private companion object {
        /**
         * shown() uses this fixed key for a folder, so a folder can be looked up whatever its
         * package field holds.
         */
        const val FOLDER = "folder"
        /**
         * The two title fields that a rename may focus; the rename reads whichever one has focus.
         */
        val TITLES = listOf(R.id.app_bar_title, R.id.action_bar_title)
    }
}
