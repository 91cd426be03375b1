/*
 * Runs provisioning as a foreground service whose work lives in a ProvisioningViewModel held in
 * the service's own view model store. Start commands go straight to the view model, which decides
 * the restart mode. The view model drives the service back through two LiveData streams: one
 * carries notifications that put the service into the foreground, the other carries a stop event.
 * Observers are attached in onCreate, which runs once per instance, while start commands may
 * arrive many times.
 */
package com.samsung.android.appseparation.provisioning.service

import android.app.Notification
import android.content.Intent
import com.samsung.android.appseparation.provisioning.viewmodel.ProvisioningViewModel
import com.samsung.knox.common.android.lifecycle.ViewModelStoreService
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.android.lifecycle.lazyViewModel
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class ProvisioningService : ViewModelStoreService() {

    private val tag: String = "ProvisioningService"
    private val history: History by inject(StringQualifier("provisioningHistory"))
    private val provisioningViewModel: ProvisioningViewModel by lazyViewModel(ProvisioningViewModel::class.java)

    // ---------------------------------------------- LIFECYCLE --------------------------------------------------------------------

    override fun onCreate() {
        super.onCreate()
        initObserver()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The view model inspects the intent, which may be null on a restart, and its return value
        // is the restart mode reported to the system.
        return provisioningViewModel.onStartCommand(intent)
    }

    private fun finish() {
        stopSelf()
        history.i(tag, "finish()")
    }

    // ---------------------------------------------- OBSERVERS -----------------------------------------------------------------------

    private fun initObserver() {
        with(provisioningViewModel) {
            // Each value pairs a notification id with the notification to show in the foreground
            notificationLiveData.observe(this@ProvisioningService, { message ->
                publishNotification(message.first, message.second)
            })
            stopSelf.observe(this@ProvisioningService, EventObserver {
                finish()
            })
        }
    }

    private fun publishNotification(notificationId: Int, notification: Notification) {
        startForeground(notificationId, notification)
        history.i(tag, "publishNotification() - notificationId[$notificationId]")
    }
}
