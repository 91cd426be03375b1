/*
 * Follows app restrictions through to the container config returned by
 * KnoxContainerManager.getAppSeparationConfig and to the keyed app states reported back. Each case
 * writes a nested restrictions bundle through Robolectric's RestrictionsManager shadow and
 * broadcasts that restrictions changed. It then polls the container config while idling the main
 * looper, until a per-case condition holds or ten seconds pass. The cases check a list that is
 * applied, replaced and then removed with the policy, and a bad location that is reported as an
 * error while the default location is used.
 */
package com.samsung.knox.managedconfig

import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.enterprise.feedback.KeyedAppState
import androidx.enterprise.feedback.KeyedAppStatesReporter
import com.samsung.android.appseparation.TestDevice
import com.samsung.android.knox.container.KnoxContainerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The owner's side: the management app sets the restrictions, then tells the app they changed. */
@RunWith(RobolectricTestRunner::class)
class ManagedConfigManagerTest {

    @Before
    fun setUp() {
        Settings.Secure.putInt(TestDevice.app.contentResolver, "user_setup_complete", 1)
        // Both are static and outlive a case; without this reset, reported() would already be true
        // and the first wait would end before the new config arrives.
        KnoxContainerManager.setAppSeparationConfig(null)
        KeyedAppStatesReporter.clearReportedStates()
    }

    private fun allowList(location: String, allowed: String, coexistent: String = "", enabled: Boolean = true) = Bundle().apply {
        putBoolean("sepAppAllowedAppsPolicy_enabled", enabled)
        putString("sepAppSetSeparateLocation", location)
        putString("sepAppAddAllowedAppsToSeparate", allowed)
        putString("sepAppAddAllowedAppsForBothSides", coexistent)
    }

    /** Sets the restrictions, sends the broadcast and waits until the container config satisfies [done]. */
    private fun restrict(allowList: Bundle, done: (Bundle?) -> Boolean): Bundle? {
        val restrictions = Bundle().apply {
            putBundle("sepAppInstallationPolicy", Bundle().apply {
                putBoolean("sepAppInstallationPolicy_enabled", true)
                putBundle("sepAppAllowedAppsPolicy", allowList)
            })
        }
        shadowOf(TestDevice.app.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(restrictions)
        TestDevice.app.sendBroadcast(Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED))
        // The loop ends on the first pass where done holds; after ten seconds it gives up and
        // returns whatever config is there, leaving the failure to the asserts.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done(KnoxContainerManager.getAppSeparationConfig()) && System.currentTimeMillis() < deadline) {
            // Runs the main looper's pending work, where the broadcast is delivered, then waits 50
            // ms, so the ten seconds allow about 200 passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return KnoxContainerManager.getAppSeparationConfig()
    }

    private fun reported() = KeyedAppStatesReporter.getReportedStates().isNotEmpty()

    private fun Bundle?.apps() = this?.getStringArrayList("APP_SEPARATION_APP_LIST")

    @Test
    fun theAllowListReachesTheContainerIsUpdatedAndRemovedWithThePolicy() {
        // The report follows the config; the management app sees no error.
        var config = restrict(allowList("INSIDE", "com.example.one,com.example.two", "com.example.both")) { reported() }
        assertEquals(listOf("com.example.one", "com.example.two"), config.apps())
        assertEquals(listOf("com.example.both"), config!!.getStringArrayList("APP_SEPARATION_COEXISTANCE_LIST"))
        assertEquals(false, config.getBoolean("APP_SEPARATION_OUTSIDE"))
        assertTrue(KeyedAppStatesReporter.getReportedStates().none { it.severity() == KeyedAppState.SEVERITY_ERROR })

        // reported() is already true from the first round, so this wait is on the new list, which
        // replaces the old one rather than adding to it.
        config = restrict(allowList("INSIDE", "com.example.three", "com.example.both")) { it.apps() == listOf("com.example.three") }
        assertEquals(listOf("com.example.three"), config.apps())

        assertNull(restrict(allowList("INSIDE", "", enabled = false)) { it == null })
    }

    @Test
    fun aMalformedLocationIsReportedAndTheDefaultLocationApplied() {
        val config = restrict(allowList("NOWHERE", "com.example.one")) { reported() }

        assertTrue(config.apps()!!.contains("com.example.one"))
        // The default location puts apps outside, unlike "INSIDE" in the first case, which gave
        // false.
        assertEquals(true, config!!.getBoolean("APP_SEPARATION_OUTSIDE"))
        val errors = KeyedAppStatesReporter.getReportedStates().filter { it.severity() == KeyedAppState.SEVERITY_ERROR }
        assertTrue(errors.any { it.key() == "sepAppAllowedAppsPolicy" && it.message()!!.contains("sepAppSetSeparateLocation") })
    }
}
