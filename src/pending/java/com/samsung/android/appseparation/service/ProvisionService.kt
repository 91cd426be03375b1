/*
 * Runs as a foreground service that sets up the separated-apps profile and reports how setup is
 * going. A start intent posts a foreground notification and, if the state is still initializing,
 * gives the intent to PreProvisioningController. The service passes itself as that controller's
 * controller, error handler and callback, so setup reaches it through startProvisioning, error,
 * removeSeparatedAppsProfile and preFinalizationCompleted. startProvisioning creates a
 * ProvisioningManager with the stored params. Progress is published through the provisioningState
 * and initiateProvisioningResult observables, and both the error and finalization paths end with
 * stopSelf.
 */
package com.samsung.android.appseparation.service

import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.LifecycleService
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.InitiateProvisioningResult
import com.samsung.android.appseparation.common.constant.ProvisioningState
import com.samsung.android.appseparation.common.constant.UserHandleConst
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.notification.SeparatedAppNotificationManager
import com.samsung.android.appseparation.common.observer.BaseObservable
import com.samsung.android.appseparation.common.preferences.ManageProvisioningPreferences
import com.samsung.android.appseparation.common.preferences.PostProvisioningPreference
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.wrapper.IContextWrapper
import com.samsung.android.appseparation.common.wrapper.IUserManager
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.viewmodel.setup.ProvisioningParams
import com.samsung.android.appseparation.viewmodel.setup.finalization.PreFinalizationController
import com.samsung.android.appseparation.viewmodel.setup.finalization.UserProvisioningStateHelper
import com.samsung.android.appseparation.viewmodel.setup.preprovisioning.IPreProvisioningController
import com.samsung.android.appseparation.viewmodel.setup.preprovisioning.IPreProvisioningError
import com.samsung.android.appseparation.viewmodel.setup.preprovisioning.PreProvisioningController
import com.samsung.android.appseparation.viewmodel.setup.provisioning.ProvisioningManager
import com.samsung.android.appseparation.viewmodel.setup.provisioning.ProvisioningManagerCallback

class ProvisionService : LifecycleService(), IPreProvisioningController, IPreProvisioningError, ProvisioningManagerCallback {
    private val tag = javaClass.simpleName
    private val notificationManager: SeparatedAppNotificationManager by lazy {
        SeparatedAppNotificationManager(this)
    }
    /**
     * Stays null until startProvisioning runs with params; unregisterListener does nothing while
     * it is null.
     */
    private var provisioningManager: ProvisioningManager? = null
    private val contextWrapper: IContextWrapper by lazy {
        WrapperFactory.createContextWrapper(this)

    }
    private val preProvisioningController = PreProvisioningController(this, this, this)
    var provisioningParams: ProvisioningParams? = null

    /**
     * Starts as INITIALIZING. It then moves to STARTED in maybeStartProvisioning, ERROR in
     * error(), and FINALIZED in preFinalizationCompleted. Because onStartCommand only begins setup
     * in the initial state, later start commands do not run it again.
     */
    var provisioningState: BaseObservable<ProvisioningState> = BaseObservable(ProvisioningState.STATE_PROVISIONING_INITIALIZING)
    var initiateProvisioningResult: BaseObservable<InitiateProvisioningResult> = BaseObservable(InitiateProvisioningResult.NO_ERROR)

    private var userProvisioningStateHelper: UserProvisioningStateHelper = UserProvisioningStateHelper(this)

    val userManager: IUserManager by lazy {
        return@lazy WrapperFactory.createUserManager(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Runs after super.onCreate so the preference singletons get a fully created context.
        init()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ProvisioningHistory.i("$tag::onStartCommand()")

        // A null intent skips the notification and setup and simply uses the superclass result.
        intent?.run {
            notificationManager.clearAllNotification()
            // A fixed notification id, so each start command replaces the same foreground
            // notification rather than adding a new one.
            startForeground(4097,
                notificationManager.createConfigurationNotification())

            if (provisioningState.value == ProvisioningState.STATE_PROVISIONING_INITIALIZING) {
                initiateProvisioning(this)
            }

            // START_NOT_STICKY tells the system not to recreate the service on its own after it is
            // killed.
            return Service.START_NOT_STICKY
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * mdmPackageName and domainName are ignored; only userId is used before the service stops
     * itself.
     */
    override fun removeSeparatedAppsProfile(mdmPackageName: ComponentName?, domainName: String?, userId: Int) {
        removeUser(userId)
        stopSelf()
    }

    override fun startProvisioning(userId: Int, params: ProvisioningParams) {
        ProvisioningHistory.d("$tag::startProvisioning() - userId[$userId], params[$params]")

        // Stored first because maybeStartProvisioning reads provisioningParams and does nothing if
        // it is null.
        provisioningParams = params
        maybeStartProvisioning(this)
    }

    private fun initiateProvisioning(intent: Intent) {
        ProvisioningHistory.i("$tag::initiateProvisioning() - start, intent[$intent]")

        initiateProvisioningResult.value = preProvisioningController.initiateProvisioning(intent)

        // The three parsing errors go to the error path. ERROR_ALREADY_CREATED is only logged,
        // with no state change and no stopSelf. Every other result, including NO_ERROR, counts as
        // success.
        when (initiateProvisioningResult.value) {
            InitiateProvisioningResult.ERROR_INVALID_ACTION, InitiateProvisioningResult.ERROR_PARSE_PARAMETERS,
            InitiateProvisioningResult.ERROR_MAKE_PARSING_ERROR -> {
                initializeError()
            }
            InitiateProvisioningResult.ERROR_ALREADY_CREATED -> {
                ProvisioningHistory.w("$tag::initiateProvisioning() - $initiateProvisioningResult")
            }
            else -> {
                ProvisioningHistory.d("$tag::initiateProvisioning() - success")
            }
        }
    }

    private fun initializeError() {
        ProvisioningHistory.e("$tag::initializeError() - $initiateProvisioningResult")

        error(R.string.cant_set_up_profile, R.string.managed_provisioning_error_text)
    }

    private fun maybeStartProvisioning(callback: ProvisioningManagerCallback) {
        // The manager is stored only after the listener is registered and provisioning has been
        // asked to start.
        provisioningParams?.run {
            val manager = ProvisioningManager(this@ProvisionService, this, callback)
            manager.registerListener(this@ProvisionService)
            manager.maybeStartProvisioning(this)
            provisioningManager = manager
            provisioningState.value = ProvisioningState.STATE_PROVISIONING_STARTED
            ProvisioningHistory.i("$tag::maybeStartProvisioning()")
        }
    }

    override fun error(dialogTitleId: Int, errorMessageId: Int) {
        // The resource ids are resolved to strings only for this log line.
        ProvisioningHistory.e("$tag::error() - title[${resources.getString(dialogTitleId)}], errorMessage[${resources.getString(errorMessageId)}]")

        provisioningState.value = ProvisioningState.STATE_PROVISIONING_ERROR

        val notification: Notification = notificationManager.createConfigurationFailedNotification()
        // Uses a different id from the foreground notification, so the failure notice is posted as
        // a separate notification.
        notificationManager.showNotification(4098, notification)

        // Order matters: stop listening to the manager, send the failure broadcast, then stop the
        // service.
        unregisterListener()
        sendProvisionErrorToKSP()
        stopSelf()
    }

    override fun preFinalizationCompleted() {
        // Repeated completion callbacks are ignored once FINALIZED is set, so finalization and
        // stopSelf run only once.
        if (provisioningState.value == ProvisioningState.STATE_PROVISIONING_FINALIZED) {
            ProvisioningHistory.e("$tag::preFinalizationCompleted() - provisioningState[$provisioningState] already is 'STATE_PROVISIONING_FINALIZED'")
            return
        }

        ProvisioningHistory.i("$tag::preFinalizationCompleted() - pre-finalization completed")
        provisioningState.value = ProvisioningState.STATE_PROVISIONING_FINALIZED

        updateProvisioningFinalizedScreen()
        ProvisioningHistory.i("$tag::preFinalizationCompleted() - provisioningState[$provisioningState]")
    }

    private fun updateProvisioningFinalizedScreen() {
        markDeviceManagementEstablishedAndGoToNextStep()
    }

    private fun markDeviceManagementEstablishedAndGoToNextStep() {
        ProvisioningHistory.d("$tag::markDeviceManagementEstablishedAndGoToNextStep()")

        // If provisioningParams is null, neither finalization nor stopSelf happens here.
        provisioningParams?.run {
            PreFinalizationController(this@ProvisionService, userProvisioningStateHelper).deviceManagementEstablished(this)

            // in Unit Test, life-cycle maybe not followed production-code on Lifecycle testing situation.
            if (!ProvisioningUtil.isUnitTest) {
                stopSelf()
            }
        }
    }

    private fun unregisterListener() {
        provisioningManager?.run {
            unregisterListener(this@ProvisionService)
        }
    }

    private fun removeUser(userProfileId: Int) {
        // The return value is only logged; component disabling goes ahead whatever the result.
        val retVal = userManager.removeUserEvenWhenDisallowed(userProfileId)
        preProvisioningController.disableInnerComponent(applicationContext)

        ProvisioningHistory.i("$tag::removeUser() - retVal[$retVal], userProfileId[$userProfileId]")
    }

    /**
     * Calls getInstance on each preference singleton with this service's context so both exist
     * before setup begins.
     */
    private fun init() {
        ManageProvisioningPreferences.getInstance(this)
        PostProvisioningPreference.getInstance(this)
    }

    /**
     * Sent as the system user and delivered only to receivers holding the named permission; the
     * extras report type "activate" with status false.
     */
    private fun sendProvisionErrorToKSP() {
        val intent: Intent = Intent()
        intent.action = "com.samsung.android.knox.intent.action.SEPARATION_ACTION_RETURN"
        intent.putExtra("type", "activate")
        intent.putExtra("status", false)
        contextWrapper.sendBroadcastAsUserWithPermission(intent, UserHandleWrapper.semOf(UserHandleConst.USER_SYSTEM), "com.samsung.android.knox.permission.KNOX_APP_SEPARATION")
    }
}
