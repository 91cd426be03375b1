/*
 * Checks that HomeComponentUtilImpl builds the home activity's ComponentName from the Context that
 * Koin provides. The package must be that context's package name, and the class must be the fixed
 * home activity class.
 */
package com.samsung.knox.common.util

import android.app.Application
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeComponentUtilTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun homeComponentPointsAtThisPackagesHomeActivity() {
        val context = RuntimeEnvironment.getApplication()
        // Any Koin context that is already running is stopped first, because startKoin throws when
        // one has already started. tearDown stops this one after the test.
        stopKoin()
        startKoin { modules(module { single<Context> { context } }) }

        val component = HomeComponentUtilImpl().homeActivityComponentName

        assertEquals(context.packageName, component.packageName)
        assertEquals("com.samsung.knox.launcher.home.view.HomeActivity", component.className)
    }
}
