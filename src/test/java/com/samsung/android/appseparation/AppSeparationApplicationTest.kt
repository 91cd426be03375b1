/*
 * Checks that Koin runs and gives an ApplicationCreationTask whose start doesn't throw, and that
 * the customised icon survives the version check a restart runs. The second test waits for the
 * stored app version before adding a profile.
 */
package com.samsung.android.appseparation

import com.samsung.android.appseparation.helper.ApplicationCreationTask
import com.samsung.android.appseparation.receiver.action.VersionUpdateChecker
import com.samsung.knox.common.customize.CustomizeValues
import com.samsung.knox.common.preference.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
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

        // getOrNull rather than get, so a Koin that never started fails assertNotNull instead of
        // throwing.
        val koin = GlobalContext.getOrNull()
        assertNotNull(koin)
        val task = koin!!.get<ApplicationCreationTask>()
        assertNotNull(task)
        // Passes when the task runs to its end without an exception.
        task.startApplicationCreationTask()
    }

    @Test
    fun aRestartKeepsTheIconChosenInCustomise() {
        val koin = GlobalContext.get()
        // The Application's start records the app's version; the profile comes after, with provisioning.
        val appPreference = koin.get<Preference>(named("AppPreference"))
        // Polls every 20 ms for up to 5 seconds; if the version never appears, the loop ends and
        // the test goes on anyway.
        val deadline = System.currentTimeMillis() + 5_000
        while (appPreference.getString("appVersion", "").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        TestDevice.addProfile()
        val customizeValues = koin.get<CustomizeValues>()
        // The value "3_7" is only compared as written; it must come back unchanged after the
        // version check.
        customizeValues.setIcon("3_7")

        // The next start checks the version again, as the creation task does.
        koin.get<VersionUpdateChecker>().checkVersionUpdate()

        assertEquals("3_7", customizeValues.iconFromSettingsWrapper)
    }
}
