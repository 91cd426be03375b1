/*
 * Starts Koin with every common module on a plain Application and asks each module to run its own
 * injectionTest against a built Activity. Koin is stopped both before starting and after the test,
 * so no graph carries over between tests.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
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
class CommonModulesTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyCommonModulePassesItsOwnInjectionTest() {
        val modules = listOf(
            AndroidModule(), CoroutineModule(), DebugModule(), DumpModule(), HistoryModule(),
            ServiceModule(), WrapperModule(), CommonUtilModule(), SamsungModule()
        )
        val application = RuntimeEnvironment.getApplication()
        // The app's Application is WorkManager's Configuration.Provider; here the test stands in,
        // unless an earlier test in this JVM has already initialized it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(application, Configuration.Builder().build())
        // startKoin throws if a graph is already running, so any graph left in this JVM is stopped
        // first.
        stopKoin()
        startKoin {
            androidContext(application)
            modules(modules.map { it.getModule() })
        }
        // Gives the modules whose tests need one a real Activity context.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The module's class name is the failure message; modules run in list order until the
        // first one fails.
        modules.forEach { assertTrue(it.javaClass.simpleName, it.injectionTest(activity)) }
    }
}
