package com.samsung.android.appseparation

import com.samsung.android.appseparation.helper.ApplicationCreationTask
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Application comes from the manifest; Robolectric runs its constructor and onCreate before
 * the test, so an error in Koin's start or in the creation task fails here.
 */
@RunWith(RobolectricTestRunner::class)
class AppSeparationApplicationTest {

    @Test
    fun applicationStartsKoinAndRunsCreationTask() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue(application is AppSeparationApplication)

        val koin = GlobalContext.getOrNull()
        assertNotNull(koin)
        val task = koin!!.get<ApplicationCreationTask>()
        assertNotNull(task)
        task.startApplicationCreationTask()
    }
}
