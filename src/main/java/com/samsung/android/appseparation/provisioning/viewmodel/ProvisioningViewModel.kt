/*
 * Runs a service's provisioning flow: onStartCommand clears old notifications, publishes a
 * configuration notification through notificationLiveData, then passes the intent to
 * pre-provisioning. On success it cancels pending "profile_refresh" work, registers itself as the
 * provisioning manager's callback and starts provisioning. On any failure it shows a failure
 * notification, reports the error through the KSP helper and emits stopSelf. The provisioningState
 * field gates new requests: a start is processed only while the state is initializing, and
 * stopSelf always resets it to that value. Every dependency is fetched lazily from Koin on first
 * use.
 */
package com.samsung.android.appseparation.provisioning.viewmodel

import android.app.Notification
import android.app.Service
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.samsung.android.appseparation.provisioning.constant.InitiateProvisioningResult
import com.samsung.android.appseparation.provisioning.constant.ProvisioningState
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationController
import com.samsung.android.appseparation.provisioning.util.KSPHelper
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.PreFinalization
import com.samsung.android.appseparation.provisioning.viewmodel.preprovisioning.PreProvisioning
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProvisioningManager
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProvisioningManagerCallback
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.Event
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

/**
 * View model that drives the provisioning flow started by a service.
 */
class ProvisioningViewModel : ViewModel(), KoinComponent, ProvisioningManagerCallback {
    private val tag = ProvisioningViewModel::class.java.simpleName

    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(History::class, StringQualifier("provisioningHistory"), null)
    }

    private val notificationManager: AppSeparationNotificationController by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        getKoin().get(
            AppSeparationNotificationController::class, null, null
        )
    }

    /**
     * The manager is resolved with this view model as its Koin parameter, so it is only created on
     * the first start that passes pre-provisioning.
     */
    private val provisioningManager: ProvisioningManager by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        getKoin().get(
            ProvisioningManager::class, null
        ) { createProvisioningManagerParameters(this) }
    }

    private val preProvisioning: PreProvisioning by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreProvisioning::class, null, null)
    }

    private val kspHelper: KSPHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(KSPHelper::class, null, null)
    }

    private val preFinalization: PreFinalization by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PreFinalization::class, null, null)
    }

    private val workManager: WorkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(WorkManager::class, null, null)
    }

    /**
     * Each start request with a non-null intent sets a new configuration notification paired with
     * 4097.
     */
    val notificationLiveData = MutableLiveData<Pair<Int, Notification>>()

    /**
     * Moves from INITIALIZING to STARTED, then to FINALIZED or ERROR; stopSelf sets it back to
     * INITIALIZING.
     */
    private var provisioningState = ProvisioningState.STATE_PROVISIONING_INITIALIZING

    /**
     * Gets a new Event when the flow ends, either after an error or after finalization.
     */
    val stopSelf = MutableLiveData<Event<Unit>>()

    private fun cancelAllWorkByTag() {
        workManager.cancelAllWorkByTag("profile_refresh")
        history.i(tag, "cancelAllWorkByTag() - PROFILE_REFRESH")
    }

    private fun clearAllNotification() {
        notificationManager.clearAllNotification()
    }

    private fun createConfigurationNotification(): android.app.Notification {
        return notificationManager.createConfigurationNotification()
    }

    private fun initiateProvisioning(intent: Intent) {
        // A request arriving while provisioning is started, or finalized but not yet stopped, is
        // logged and dropped without touching pre-provisioning.
        if (!isInitializingState()) {
            history.i(tag, "isInitializingState() - is error state[${provisioningState}]")
            return
        }
        history.i(tag, "initiateProvisioning() - start, intent[${intent}]")
        when (val initiateProvisioningResult = preProvisioning.initiateProvisioning(intent)) {
            InitiateProvisioningResult.NO_ERROR ->
                preProvisioningSuccess()

            else ->
                preProvisioningError(initiateProvisioningResult)
        }
    }

    private fun initiateProvisioningState() {
        provisioningState = ProvisioningState.STATE_PROVISIONING_INITIALIZING
    }

    private fun isInitializingState(): Boolean =
        provisioningState == ProvisioningState.STATE_PROVISIONING_INITIALIZING

    private fun preProvisioningError(initiateProvisioningResult: InitiateProvisioningResult) {
        history.e(tag, "preProvisioningError() - initiateProvisioningResult[$initiateProvisioningResult]")
        provisioningError()
    }

    private fun preProvisioningSuccess() {
        history.i(tag, "preProvisioningSuccess()")
        // Pending profile refresh work is cancelled before provisioning starts.
        cancelAllWorkByTag()
        startProvisioning()
    }

    private fun provisioningError() {
        // Order matters: the state is marked as an error, the user and KSP are told, and only then
        // does stopSelf reset the state to initializing so a later request can run.
        provisioningState = ProvisioningState.STATE_PROVISIONING_ERROR
        showConfigurationFailedNotification()
        sendProvisioningErrorToKSP()
        stopSelf()
    }

    private fun publishNotification() {
        notificationLiveData.value =
            Pair(4097, createConfigurationNotification())
    }

    private fun sendProvisioningErrorToKSP() {
        kspHelper.sendProvisioningError()
    }

    private fun showConfigurationFailedNotification() {
        val notification = notificationManager.createConfigurationFailedNotification()
        // The failure notification is shown directly with 4098, not through notificationLiveData.
        notificationManager.showNotification(4098, notification)
    }

    private fun startProvisioning() {
        // The listener is registered before provisioning starts, so the error and
        // preFinalizationCompleted callbacks reach this view model; the state becomes STARTED only
        // after maybeStartProvisioning returns.
        provisioningManager.registerListener(this)
        provisioningManager.maybeStartProvisioning(preProvisioning.allowListedPackages)
        provisioningState = ProvisioningState.STATE_PROVISIONING_STARTED
        history.i(tag, "startProvisioning()")
    }

    private fun stopSelf() {
        initiateProvisioningState()
        // LiveData's value setter must be called on the main thread.
        stopSelf.value = Event(Unit)
    }

    companion object {
        // The provisioning manager is created with this view model as its parameter.
        private fun createProvisioningManagerParameters(model: ProvisioningViewModel) =
            parametersOf(model)
    }

    /**
     * Called by the provisioning manager; takes the same error path as a failed pre-provisioning
     * step.
     */
    override fun error(errorCode: Int) {
        history.e(tag, "error() - errorCode[$errorCode]")
        provisioningError()
    }

    /*
     * Handles a start request of the service; the service is never restarted by the system.
     */
    fun onStartCommand(intent: Intent?): Int {
        if (intent == null) {
            history.e(tag, "onStartCommand() - intent is null!")
            // With a null intent nothing is cleared, published or started.
            return Service.START_NOT_STICKY
        }
        history.i(tag, "onStartCommand()")
        clearAllNotification()

        // The notification is published before pre-provisioning, so it is already set even when
        // pre-provisioning fails at once.
        publishNotification()

        initiateProvisioning(intent)

        return Service.START_NOT_STICKY
    }

    override fun preFinalizationCompleted() {
        history.i(tag, "preFinalizationCompleted()")
        provisioningState = ProvisioningState.STATE_PROVISIONING_FINALIZED
        preFinalization.deviceManagementEstablished()

        // viewModelScope runs on the main dispatcher, so stopSelf sets its LiveData there even
        // when this callback comes from another thread; until it runs, the FINALIZED state blocks
        // new start requests.
        viewModelScope.launch {
            stopSelf()
        }
    }
}
