package com.samsung.knox.managedconfig

import android.app.Application
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import androidx.enterprise.feedback.KeyedAppState
import androidx.enterprise.feedback.KeyedAppStatesReporter
import com.samsung.android.knox.container.KnoxContainerManager
import com.samsung.knox.common.di.module.AndroidModule
import com.samsung.knox.common.di.module.CommonUtilModule
import com.samsung.knox.common.di.module.CoroutineModule
import com.samsung.knox.common.di.module.DebugModule
import com.samsung.knox.common.di.module.DumpModule
import com.samsung.knox.common.di.module.HistoryModule
import com.samsung.knox.common.di.module.ServiceModule
import com.samsung.knox.common.di.module.WrapperModule
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.managedconfig.di.module.ManagedConfigModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagedConfigManagerTest {
    /** In-memory stand-in for the "AppSepRestriction" store the app binds outside these modules. */
    private class MemoryPreference : Preference {
        private val values = HashMap<String, Any>()
        override fun clear() = values.clear()
        override fun getBoolean(key: String, defValue: Boolean) = values[key] as? Boolean ?: defValue
        override fun setBoolean(key: String, value: Boolean) { values[key] = value }
        override fun getInt(key: String, defValue: Int) = values[key] as? Int ?: defValue
        override fun setInt(key: String, value: Int) { values[key] = value }
        override fun getString(key: String, defaultValue: String) = values[key] as? String ?: defaultValue
        override fun setString(key: String, value: String) { values[key] = value }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun allowListReachesTheContainerAndAMalformedLocationIsReportedNotApplied() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val modules = listOf(
            AndroidModule(), CoroutineModule(), DebugModule(), DumpModule(), HistoryModule(),
            ServiceModule(), WrapperModule(), CommonUtilModule(), ManagedConfigModule()
        ).map { it.getModule() }
        stopKoin()
        startKoin {
            androidContext(context)
            allowOverride(true)
            modules(modules + module {
                single<Preference>(named("AppSepRestriction")) { MemoryPreference() }
            })
        }
        KeyedAppStatesReporter.clearReportedStates()
        val allowList = Bundle().apply {
            putBoolean("sepAppAllowedAppsPolicy_enabled", true)
            putString("sepAppSetSeparateLocation", "NOWHERE")
            putString("sepAppAddAllowedAppsToSeparate", "com.example.one, com.example.two")
        }
        val restrictions = Bundle().apply {
            putBundle("sepAppInstallationPolicy", Bundle().apply {
                putBoolean("sepAppInstallationPolicy_enabled", true)
                putBundle("sepAppAllowedAppsPolicy", allowList)
            })
        }
        val restrictionsManager = context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        shadowOf(restrictionsManager).setApplicationRestrictions(restrictions)

        GlobalContext.get().get<ManagedConfigManager>().proceedAppRestrictionsExactly()

        // The allowed apps reach the container; the unknown location falls back to the default.
        val config = KnoxContainerManager.getAppSeparationConfig()!!
        assertTrue(config.getStringArrayList("APP_SEPARATION_APP_LIST")!!.containsAll(listOf("com.example.one", "com.example.two")))
        assertEquals(true, config.getBoolean("APP_SEPARATION_OUTSIDE"))
        // The malformed value is reported to the EMM as an error naming the field.
        val errors = KeyedAppStatesReporter.getReportedStates().filter { it.severity() == KeyedAppState.SEVERITY_ERROR }
        assertTrue(errors.any { it.key() == "sepAppAllowedAppsPolicy" && it.message()!!.contains("sepAppSetSeparateLocation") })
    }
}
