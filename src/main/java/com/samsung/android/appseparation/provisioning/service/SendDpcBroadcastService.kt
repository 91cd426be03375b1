/*
 * Hosts a SendDpcBroadcastViewModel in a service. Each start command is forwarded to the view
 * model, and the view model ends the service by emitting a stop event. The observer for that event
 * is attached in onCreate, once per instance.
 */
package com.samsung.android.appseparation.provisioning.service

import android.content.Intent
import com.samsung.android.appseparation.provisioning.viewmodel.SendDpcBroadcastViewModel
import com.samsung.knox.common.android.lifecycle.ViewModelStoreService
import com.samsung.knox.common.util.EventObserver
import com.samsung.knox.common.android.lifecycle.lazyViewModel

class SendDpcBroadcastService : ViewModelStoreService() {
    private val sendDpcViewModel: SendDpcBroadcastViewModel by lazyViewModel(SendDpcBroadcastViewModel::class.java)

    // ---------------------------------------------- LIFECYCLE -----------------------------------------------------------

    override fun onCreate() {
        super.onCreate()
        initObservers()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The intent is not passed on; the view model alone picks the restart mode returned to the
        // system.
        return sendDpcViewModel.onStartCommand()
    }

    // ---------------------------------------------- OBSERVERS -----------------------------------------------------------

    private fun initObservers() {
        sendDpcViewModel.stopSelf.observe(this, EventObserver {
            stopSelf()
        })
    }
}
