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
import org.junit.After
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
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun titles(group: PreferenceGroup): List<String> =
        (0 until group.preferenceCount).map { group.getPreference(it) }.flatMap { preference: Preference ->
            listOf(preference.title.toString()) + if (preference is PreferenceGroup) titles(preference) else emptyList()
        }

    @Test
    fun mainSettingsOpenAndListTheirEntries() {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(
                AndroidModule(), CoroutineModule(), DebugModule(), DumpModule(), HistoryModule(), ServiceModule(),
                WrapperModule(), CommonUtilModule(), SettingsCommonModule(), AppSeparationSettingsModule()
            ).map { it.getModule() })
        }

        val activity = Robolectric.buildActivity(AppSeparationMainSettingActivity::class.java).setup().get()

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
        val shown = titles(fragment.preferenceScreen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Apps", "Data usage", "Keyboard and input")))
    }
}
