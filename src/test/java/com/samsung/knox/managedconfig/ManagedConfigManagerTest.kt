package com.samsung.knox.managedconfig

import android.app.Application
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import androidx.enterprise.feedback.KeyedAppState
import androidx.enterprise.feedback.KeyedAppStatesReporter
import com.samsung.android.appseparation.di.module.AppSeparationModules
import com.samsung.android.knox.container.IKnoxContainerManager
import com.samsung.android.knox.container.KnoxContainerManager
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowServiceManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagedConfigManagerTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun allowListReachesTheContainerAndAMalformedLocationIsReportedNotApplied() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The app's own Koin graph; the plain Application keeps its start-up task from racing this call.
        stopKoin()
        startKoin {
            androidContext(context)
            modules(AppSeparationModules.getAllModule())
        }
        // The device's container service, which the allow list calls before it sets the config.
        ShadowServiceManager.addBinderService("mum_container_policy", IKnoxContainerManager::class.java, object : IKnoxContainerManager.Stub() {
            override fun isSettingsOptionEnabledInternal(userId: Int, option: String, defaultValue: Boolean) = defaultValue
        })
        KeyedAppStatesReporter.clearReportedStates()
        KnoxContainerManager.setAppSeparationConfig(null)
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
