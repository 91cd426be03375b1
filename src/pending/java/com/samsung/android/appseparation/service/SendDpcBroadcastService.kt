/*
 * Sends the provisioning-complete broadcast to the separated apps profile user and then asks
 * ProvisioningIntentProvider whether to launch the device admin app there. onStartCommand reads
 * ProvisioningParams from the start intent and builds the broadcast intent from them. It sends the
 * intent as an ordered broadcast whose final result receiver is a DpcReceivedSuccessReceiver
 * holding this service as its callback. The service only stops itself when that callback calls
 * cleanup(), so it stays alive after onStartCommand returns.
 */
package com.samsung.android.appseparation.service

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.wrapper.IContextWrapper
import com.samsung.android.appseparation.common.wrapper.IUserManager
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.receiver.DpcReceivedSuccessReceiver
import com.samsung.android.appseparation.receiver.DpcReceivedSuccessReceiverCallback
import com.samsung.android.appseparation.viewmodel.setup.ProvisioningParams
import com.samsung.android.appseparation.viewmodel.setup.finalization.ProvisioningIntentProvider

class SendDpcBroadcastService : Service(), DpcReceivedSuccessReceiverCallback {
    private val tag = javaClass.simpleName

    private val contextWrapper: IContextWrapper by lazy {
        WrapperFactory.createContextWrapper(this)
    }
    /**
     * Created lazily on first use in onStartCommand, and not private, unlike contextWrapper.
     */
    val userManager: IUserManager by lazy {
        WrapperFactory.createUserManager(this)
    }

    override fun onBind(intent: Intent): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or extra falls back to default ProvisioningParams, so the broadcast is
        // still sent rather than the service failing.
        val provisioningParams: ProvisioningParams =
            intent?.getParcelableExtra<ProvisioningParams>("provisioningParams")
                ?: ProvisioningParams()
        val provisioningIntentProvider = ProvisioningIntentProvider(this)

        // The user handle and the numeric user id both come from the same user manager: the handle
        // addresses the broadcast and the receiver, and the id is used for logging and the DPC
        // launch.
        val managedProfileUserHandle = userManager.separatedAppsProfile
        val managedProfileUserIdentifier = userManager.separatedAppsProfileUserId
        val inputIntent =
            provisioningIntentProvider.createProvisioningCompleteIntent(provisioningParams)
        // Passed as the ordered broadcast's result receiver, so it runs after every other
        // receiver; it gets the profile handle, the admin package name and this service as its
        // callback.
        val dpcReceivedSuccessReceiver = DpcReceivedSuccessReceiver(
            managedProfileUserHandle, provisioningParams.deviceAdminPackageName, this
        )

        // Send the provisioning complete intent to the separated apps profile user
        contextWrapper.sendOrderedBroadcastAsUser(
            inputIntent, managedProfileUserHandle, null,
            dpcReceivedSuccessReceiver, null, Activity.RESULT_OK, null, null
        )
        ProvisioningHistory.d(
            "$tag::onStartCommand() - " +
                    "Provisioning complete broadcast has been sent to " +
                    "user managedProfileUserIdentifier[$managedProfileUserIdentifier]"
        )

        // Runs straight after the broadcast is queued and does not wait for the result receiver to
        // be called.
        provisioningIntentProvider.maybeLaunchDpc(provisioningParams, managedProfileUserIdentifier)

        // With START_STICKY the system may restart the service with a null intent, which takes the
        // default ProvisioningParams path above and sends the broadcast again.
        return Service.START_STICKY
    }

    /**
     * Invoked through DpcReceivedSuccessReceiverCallback; it is the only place the service stops
     * itself.
     */
    override fun cleanup() {
        stopSelf()
    }
}
