/*
 * Opens the app separation main settings under Robolectric, with Koin started fresh from the app's
 * modules for each case, and reads the screen's single SettingFragment. One case gathers every
 * preference title, nested groups included, and looks for three entries. The other starts the
 * screen with a global search preference key in its intent. It then runs the main looper one task
 * at a time and records which rows are pressed, expecting only the searched row and, for an
 * unknown key, none.
 */
package com.samsung.knox.settings.appseparation

import android.app.Application
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.samsung.knox.common.di.module.AndroidModule
import com.samsung.knox.common.di.module.CommonUtilModule
import com.samsung.knox.common.di.module.CoroutineModule
import com.samsung.knox.common.di.module.DebugModule
import com.samsung.knox.common.di.module.DumpModule
import com.samsung.knox.common.di.module.HistoryModule
import com.samsung.knox.common.di.module.ServiceModule
import com.samsung.knox.common.di.module.WrapperModule
import com.samsung.knox.settings.appseparation.di.module.AppSeparationSettingsModule
import com.samsung.knox.settings.appseparation.view.activity.AppSeparationMainSettingActivity
import com.samsung.knox.settings.common.di.module.SettingsCommonModule
import com.samsung.knox.settings.common.view.fragment.SettingFragment
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.preference.PreferenceViewHolder
import com.samsung.knox.settings.common.view.widget.HighlightGroupAdapter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSeparationMainSettingActivityTest {
    @Before
    fun setUp() {
        // Koin has one global context and startKoin fails while one is running, so a context left
        // by an earlier test is stopped first.
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(
                AndroidModule(), CoroutineModule(), DebugModule(), DumpModule(), HistoryModule(), ServiceModule(),
                WrapperModule(), CommonUtilModule(), SettingsCommonModule(), AppSeparationSettingsModule()
            ).map { it.getModule() })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Depth first, a group before its children: a group A holding B and C gives [A, B, C]; an
     * untitled preference becomes the text "null".
     */
    private fun titles(group: PreferenceGroup): List<String> =
        (0 until group.preferenceCount).map { group.getPreference(it) }.flatMap { preference: Preference ->
            listOf(preference.title.toString()) + if (preference is PreferenceGroup) titles(preference) else emptyList()
        }

    @Test
    fun mainSettingsOpenAndListTheirEntries() {
        val activity = Robolectric.buildActivity(AppSeparationMainSettingActivity::class.java).setup().get()

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        val shown = titles(fragment.preferenceScreen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Apps", "Data usage", "Keyboard and input")))
    }

    /** The rows pressed while the main looper runs its tasks, one at a time, for [millis]. */
    private fun rowsPressedBySearchKey(key: String, millis: Long): Set<String> {
        val intent = Intent(RuntimeEnvironment.getApplication(), AppSeparationMainSettingActivity::class.java)
            .putExtra("bundle_key_global_search_preference_key", key)
        val activity = Robolectric.buildActivity(AppSeparationMainSettingActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().listView
        val pressed = HashSet<String>()
        val looper = shadowOf(Looper.getMainLooper())
        // SystemClock under Robolectric is the simulated clock, so millis bounds the span of
        // posted work, not wall time.
        val end = SystemClock.uptimeMillis() + millis
        // The 2000-task cap ends the loop even if the clock stops moving while tasks keep coming.
        repeat(2000) {
            if (SystemClock.uptimeMillis() > end) return pressed
            // Rows are read after every single task, since running the looper to idle would miss a
            // highlight that is pressed and then released.
            looper.runOneTask()
            for (i in 0 until list.childCount) {
                val holder = list.getChildViewHolder(list.getChildAt(i)) as PreferenceViewHolder
                // Only attached rows are read; the set records a row's key once, however many
                // tasks it stays pressed for.
                if (holder.itemView.isPressed) pressed += (list.adapter as HighlightGroupAdapter).getItem(holder.bindingAdapterPosition)!!.key
            }
        }
        return pressed
    }

    @Test
    fun theSettingsSearchKeyHighlightsItsRowAndAnUnknownKeyNone() {
        assertEquals(setOf("PREFERENCE_DATA_USAGE_SUMMARY"), rowsPressedBySearchKey("PREFERENCE_DATA_USAGE_SUMMARY", 3000))
        assertEquals(emptySet<String>(), rowsPressedBySearchKey("NO_SUCH_ROW", 3000))
    }
}
