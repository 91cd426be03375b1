/*
 * Runs ProvisioningService through its start command with the provisioning action and checks what
 * it leaves behind once it has stopped itself. provision builds the service, creates it, delivers
 * the command, then settles until the service's shadow reports that it stopped itself. The first
 * test expects profile creation to fail on this device, leading to a notification, a result
 * broadcast and a stop. The second test sends no package list and reads the refusal back from the
 * provider's dump output.
 */
package com.samsung.android.appseparation.provisioning.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.samsung.android.appseparation.TestDevice
import com.samsung.android.appseparation.provider.AppSeparationProvider
import java.io.PrintWriter
import java.io.StringWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProvisioningServiceTest {
    private val app = TestDevice.app

    private fun provision(packages: ArrayList<String>?): ProvisioningService {
        val intent = Intent("com.samsung.android.knox.action.PROVISION_KNOX_PROFILE").setClass(app, ProvisioningService::class.java)
        // Without packages the extra is left out entirely; it is not sent as an empty list.
        packages?.let { intent.putStringArrayListExtra("packageNames", it) }
        // startCommand passes flags 0 and start id 1.
        val service = Robolectric.buildService(ProvisioningService::class.java, intent).create().startCommand(0, 1).get()
        // Waits up to 20 s for the service to stop itself; "true" must appear as a whole line.
        TestDevice.settle(listOf("true")) { shadowOf(service).isStoppedBySelf.toString() }
        return service
    }

    @Test
    fun whenTheProfileCannotBeCreatedTheUserAndTheSenderAreToldAndTheServiceStops() {
        val service = provision(arrayListOf("com.example.mail", "com.example.notes"))

        // Looked up by the id the service posts its failure under.
        val failed = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(4098)
        assertEquals("Couldn't set up Separated apps", failed.extras.getString(Notification.EXTRA_TITLE))
        // single fails if the result was broadcast zero times or more than once.
        val result = shadowOf(app).broadcastIntents.single { it.action == "com.samsung.android.knox.intent.action.SEPARATION_ACTION_RETURN" }
        assertEquals("activate", result.getStringExtra("type"))
        // The default is true, so a missing status extra fails this check.
        assertEquals(false, result.getBooleanExtra("status", true))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aRequestWithoutPackagesIsRefusedAndDumpsysShowsWhy() {
        provision(null)

        // dumpsys of the app's provider: its header, then the histories, with the refusal.
        val out = StringWriter()
        // A fresh provider instance still shows the refusal, so the history is kept outside this
        // instance; the dump gets no file descriptor and no arguments.
        Robolectric.setupContentProvider(AppSeparationProvider::class.java).dump(null, PrintWriter(out), emptyArray())
        val dump = out.toString()
        assertTrue(dump, dump.startsWith("START: DUMP OF SeparatedApps"))
        assertTrue(dump, dump.contains("initiateProvisioningResult[ERROR_INVALID_PARAMETERS]"))
        // trim drops the trailing line break, so the last line is the footer.
        assertTrue(dump, dump.trim().lines().last().startsWith("END: DUMP OF SeparatedApps"))
    }
}
