/*
 * Supports a service that finishes provisioning of the separated apps profile. onStartCommand gets
 * the profile's user id. It then runs two steps in the view model's coroutine scope: it asks the
 * cross-profile caller to complete provisioning, then runs primary-profile finalization with
 * itself as the callback. When finalization calls cleanup, an Event is posted on stopSelf for an
 * observer to handle.
 */
package com.samsung.android.appseparation.provisioning.viewmodel

import android.app.Service
import android.os.UserHandle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.android.appseparation.provisioning.viewmodel.callback.DpcReceivedSuccessReceiverCallback
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.ProfileFinalization
import com.samsung.android.framework.semGetIdentifier
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.CommonCrossProfileCaller
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.util.device.UserManagerUtil
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class SendDpcBroadcastViewModel :
    ViewModel(),
    KoinComponent,
    DpcReceivedSuccessReceiverCallback {

    private val tag = "SendDpcBroadcastViewModel"

    private val history: History by inject(named("provisioningHistory"))
    private val userManagerUtil: UserManagerUtil by inject()
    private val crossProfileCaller: CommonCrossProfileCaller by inject()
    private val profileFinalization: ProfileFinalization by inject()

    /**
     * The handle is resolved on first access, in onStartCommand. If the lookup throws, Kotlin's
     * lazy keeps no value, so a later call tries again.
     */
    private val appSeparationUserHandle: UserHandle by lazy {
        userManagerUtil.getSeparatedAppsProfile()
    }

    val stopSelf = MutableLiveData<Event<Unit>>()

    override fun cleanup() {
        stopSelf.value = Event(Unit)

        history.i(tag, "cleanup()")
    }

    fun onStartCommand(): Int {
        // Without a separated apps profile there is nothing to finalize, so the service is not restarted.
        val profileUserId = try {
            appSeparationUserHandle.semGetIdentifier()
        } catch (e: IllegalStateException) {
            history.e(tag, "onStartCommand() - occur exception[" + e.message + "]")

            return Service.START_NOT_STICKY
        }

        // The steps run in order inside one coroutine, so finalization starts only after
        // completeProvisioning returns. The coroutine is cancelled if the view model is cleared.
        viewModelScope.launch {
            crossProfileCaller.completeProvisioning(profileUserId)
            profileFinalization.finalizeProvisioningInPrimaryProfile(this@SendDpcBroadcastViewModel)
        }

        // This is returned at once, before the launched coroutine has finished.
        return Service.START_STICKY
    }
}
