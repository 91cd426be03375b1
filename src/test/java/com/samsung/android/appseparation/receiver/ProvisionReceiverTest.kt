/*
 * Checks that the provisioning broadcast reaches ProvisionReceiver and that the receiver starts
 * ProvisioningService with the same action. Since the start happens off the main thread, the test
 * polls the shadow's started services instead of settling the looper once.
 */
package com.samsung.android.appseparation.receiver

import android.content.Intent
import android.os.Looper
import com.samsung.android.appseparation.provisioning.service.ProvisioningService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProvisionReceiverTest {

    @Test
    fun provisionBroadcastStartsProvisioningService() {
        val application = RuntimeEnvironment.getApplication()
        val intent = Intent("com.samsung.android.knox.action.PROVISION_KNOX_PROFILE")
            .putStringArrayListExtra("packageNames", arrayListOf("com.example.app"))

        // Confirms the manifest registration before sending, so a missing receiver fails here and
        // not as a missing start.
        assertTrue(shadowOf(application).getReceiversForIntent(intent).any { it is ProvisionReceiver })

        application.sendBroadcast(intent)
        // Runs onReceive on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // ProvisionReceiver starts the service from a coroutine on the default dispatcher.
        var started: Intent? = null
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s; nextStartedService removes the intent it returns, so
        // the first non-null one is kept.
        while (started == null && System.currentTimeMillis() < deadline) {
            started = shadowOf(application).nextStartedService
            if (started == null) Thread.sleep(20)
        }
        assertNotNull(started)
        assertEquals(ProvisioningService::class.java.name, started!!.component!!.className)
        assertEquals("com.samsung.android.knox.action.PROVISION_KNOX_PROFILE", started.action)
    }
}
