/*
 * Registers the app separation provisioning dependencies with Koin and offers a self-check that
 * resolves each of them. Most bindings in getModule are factories, so each lookup builds a new
 * instance; the two named Preference bindings are singletons, and the two view models use Koin's
 * viewModel definition. Several bindings take runtime values by destructuring parametersOf, so
 * callers must pass those values in the declared order and with the declared types. injectionTest
 * resolves every binding, passing placeholder values and empty callbacks where needed, and returns
 * true once all lookups have finished.
 */
package com.samsung.android.appseparation.provisioning.di.module

import android.app.Activity
import android.content.BroadcastReceiver
import android.os.Handler
import android.os.Looper
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationChannel
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationController
import com.samsung.android.appseparation.provisioning.notification.AppSeparationNotificationControllerImpl
import com.samsung.android.appseparation.provisioning.notification.GeneralNotificationChannelImpl
import com.samsung.android.appseparation.provisioning.notification.NotificationChannelType
import com.samsung.android.appseparation.provisioning.notification.OtherNotificationChannelImpl
import com.samsung.android.appseparation.provisioning.notification.ProgressNotificationChannelImpl
import com.samsung.android.appseparation.provisioning.preference.ManageProvisioningPreferencesImpl
import com.samsung.android.appseparation.provisioning.preference.PostProvisioningPreferencesImpl
import com.samsung.android.appseparation.provisioning.receiver.DpcReceivedSuccessReceiver
import com.samsung.android.appseparation.provisioning.receiver.UserUnlockedReceiver
import com.samsung.android.appseparation.provisioning.util.InnerComponentHandler
import com.samsung.android.appseparation.provisioning.util.InnerComponentHandlerImpl
import com.samsung.android.appseparation.provisioning.util.KSPHelper
import com.samsung.android.appseparation.provisioning.util.KSPHelperImpl
import com.samsung.android.appseparation.provisioning.util.SettingsFacade
import com.samsung.android.appseparation.provisioning.util.SettingsFacadeImpl
import com.samsung.android.appseparation.provisioning.viewmodel.ProvisioningViewModel
import com.samsung.android.appseparation.provisioning.viewmodel.SendDpcBroadcastViewModel
import com.samsung.android.appseparation.provisioning.viewmodel.callback.DpcReceivedSuccessReceiverCallback
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.PreFinalization
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.PreFinalizationImpl
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.ProfileFinalization
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.ProfileFinalizationImpl
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.ProvisioningIntentProvider
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.ProvisioningIntentProviderImpl
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.UserProvisioningStateHelper
import com.samsung.android.appseparation.provisioning.viewmodel.finalization.UserProvisioningStateHelperImpl
import com.samsung.android.appseparation.provisioning.viewmodel.postprovisioning.PostProvisioning
import com.samsung.android.appseparation.provisioning.viewmodel.postprovisioning.PostProvisioningImpl
import com.samsung.android.appseparation.provisioning.viewmodel.preprovisioning.PreProvisioning
import com.samsung.android.appseparation.provisioning.viewmodel.preprovisioning.PreProvisioningImpl
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProfileOwnerProvisioningController
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProfileOwnerProvisioningControllerImpl
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProvisioningControllerCallback
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProvisioningManager
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProvisioningManagerCallback
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProvisioningManagerHelper
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProvisioningManagerHelperImpl
import com.samsung.android.appseparation.provisioning.viewmodel.provisioning.ProvisioningManagerImpl
import com.samsung.android.appseparation.provisioning.viewmodel.task.CrossProfileIntentFiltersSetter
import com.samsung.android.appseparation.provisioning.viewmodel.task.CrossProfileIntentFiltersSetterImpl
import com.samsung.android.appseparation.provisioning.viewmodel.task.NonRequiredAppsLogic
import com.samsung.android.appseparation.provisioning.viewmodel.task.NonRequiredAppsLogicImpl
import com.samsung.android.appseparation.provisioning.viewmodel.task.ProvisioningTaskFactory
import com.samsung.android.appseparation.provisioning.viewmodel.task.ProvisioningTaskFactoryImpl
import com.samsung.android.appseparation.provisioning.viewmodel.task.ProvisioningTaskHandler
import com.samsung.android.appseparation.provisioning.viewmodel.task.ResolveInfoUtil
import com.samsung.android.appseparation.provisioning.viewmodel.task.ResolveInfoUtilImpl
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.receivers.AbstractBackgroundWorkBroadcastReceiver
import java.util.concurrent.Semaphore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for App separation provisioning specific items
 */
class AppSeparationProvisioningModule : KoinModule {

    /**
     * The activity is used only for its main looper, which the Handler and controller bindings
     * need. The method has no path that returns false, so a failure can only show up as an
     * exception thrown from get.
     */
    override fun injectionTest(activity: Activity): Boolean {
        // Resolving each definition is the check; a missing or broken definition throws here.
        get<AppSeparationNotificationChannel>(named(NotificationChannelType.GeneralNotificationChannel)) is GeneralNotificationChannelImpl
        get<AppSeparationNotificationChannel>(named(NotificationChannelType.ProgressNotificationChannel)) is ProgressNotificationChannelImpl
        get<AppSeparationNotificationChannel>(named(NotificationChannelType.OtherNotificationChannel)) is OtherNotificationChannelImpl
        get<AppSeparationNotificationController>() is AppSeparationNotificationControllerImpl
        get<NonRequiredAppsLogic>() is NonRequiredAppsLogicImpl
        get<CrossProfileIntentFiltersSetter>() is CrossProfileIntentFiltersSetterImpl
        get<ResolveInfoUtil>() is ResolveInfoUtilImpl
        get<SettingsFacade>() is SettingsFacadeImpl
        get<AbstractBackgroundWorkBroadcastReceiver> {
            // The values are positional: 0 fills testMaxNoOfRetries and the one-permit Semaphore
            // fills isFinishedToUnlock. Swapping them breaks the destructuring in the factory.
            parametersOf(0, Semaphore(1))
        } is UserUnlockedReceiver
        get<Handler> {
            // The Handler binding needs a Looper, and the activity's main looper is one that is
            // always available.
            parametersOf(activity.mainLooper)
        } is ProvisioningTaskHandler
        get<ProvisioningTaskFactory>() is ProvisioningTaskFactoryImpl
        // The three positional parameters must line up with the factory's (allowListedPackages,
        // looper, callback) destructuring; the empty list is only a placeholder to let
        // construction succeed.
        get<ProfileOwnerProvisioningController> {
            parametersOf(
                emptyList<String>(),
                activity.mainLooper,
                object : ProvisioningControllerCallback {
                    // The empty bodies do no work, because the check only needs an object that
                    // implements the callback interface.
                    override fun provisioningTasksCompleted(){}
                    override fun preFinalizationCompleted(){}
                    override fun error(errorCode: Int){}
                    override fun cleanUpCompleted(){}
                }
            )
        } is ProfileOwnerProvisioningControllerImpl
        get<ProvisioningManagerHelper>() is ProvisioningManagerHelperImpl
        get<PreProvisioning>() is PreProvisioningImpl
        get<KSPHelper>() is KSPHelperImpl
        get<UserProvisioningStateHelper>() is UserProvisioningStateHelperImpl
        get<InnerComponentHandler>() is InnerComponentHandlerImpl
        get<ProfileFinalization>() is ProfileFinalizationImpl
        get<PreFinalization>() is PreFinalizationImpl
        get<ProvisioningManager> {
            // ProvisioningManager takes exactly one parameter, its callback, so only that one
            // value is passed here.
            parametersOf(
                object : ProvisioningManagerCallback {
                    override fun preFinalizationCompleted(){}
                    override fun error(errorCode: Int){}
                }
            )
        } is ProvisioningManagerImpl
        get<PostProvisioning>() is PostProvisioningImpl
        // This lookup is unqualified, and BroadcastReceiver is bound only once in getModule. It
        // therefore reaches the DpcReceivedSuccessReceiver factory and not the
        // UserUnlockedReceiver one, which is keyed by AbstractBackgroundWorkBroadcastReceiver.
        get<BroadcastReceiver> {
            parametersOf(object : DpcReceivedSuccessReceiverCallback {
                override fun cleanup(){}
            })
        } is DpcReceivedSuccessReceiver
        get<ProvisioningIntentProvider>() is ProvisioningIntentProviderImpl
        // The qualifier strings must match getModule character for character. One name ends in
        // Preferences (plural) and the other in Preference (singular).
        get<Preference>(named("ManageProvisioningPreferences")) is ManageProvisioningPreferencesImpl
        get<Preference>(named("PostProvisioningPreference")) is PostProvisioningPreferencesImpl
        get<ProvisioningViewModel>() is ProvisioningViewModel
        get<SendDpcBroadcastViewModel>() is SendDpcBroadcastViewModel

        // This is reached only if every get above returned without throwing.
        return true
    }

    /**
     * Builds a fresh Module on every call; callers that load it more than once get distinct
     * definition sets.
     */
    override fun getModule(): Module = module {
            // These three definitions differ only by their NotificationChannelType qualifier, so a
            // lookup must give the same qualifier to get the intended implementation.
            factory<AppSeparationNotificationChannel>(named(NotificationChannelType.GeneralNotificationChannel)) { GeneralNotificationChannelImpl() }
            factory<AppSeparationNotificationChannel>(named(NotificationChannelType.ProgressNotificationChannel)) { ProgressNotificationChannelImpl() }
            factory<AppSeparationNotificationChannel>(named(NotificationChannelType.OtherNotificationChannel)) { OtherNotificationChannelImpl() }

            // Bindings without parameters build a new instance on each get, so callers must not
            // expect shared state between lookups.
            factory<AppSeparationNotificationController> { AppSeparationNotificationControllerImpl() }
            factory<NonRequiredAppsLogic> { NonRequiredAppsLogicImpl() }
            factory<CrossProfileIntentFiltersSetter> { CrossProfileIntentFiltersSetterImpl() }
            factory<ResolveInfoUtil> { ResolveInfoUtilImpl() }
            factory<SettingsFacade> { SettingsFacadeImpl() }
            // Koin fills the destructured values from parametersOf in order: the first is read as
            // an Int and the second as a Semaphore. A lookup with missing values or values of
            // other types fails at resolution.
            factory<AbstractBackgroundWorkBroadcastReceiver> { (testMaxNoOfRetries: Int, isFinishedToUnlock: Semaphore) ->
                UserUnlockedReceiver(
                    testMaxNoOfRetries = testMaxNoOfRetries, isFinishedToUnlock = isFinishedToUnlock
                )
            }
            // The ProvisioningTaskHandler is bound under the plain Handler type, so a caller that
            // needs it looks up Handler and passes a Looper.
            factory<Handler> { (looper: Looper) -> ProvisioningTaskHandler(looper = looper) }
            factory<ProvisioningTaskFactory> { ProvisioningTaskFactoryImpl() }
            // Three parameters are destructured in order: the package list, the looper, and the
            // callback. The callback is passed on to the implementation as
            // provisioningControllerCallback.
            factory<ProfileOwnerProvisioningController> { (allowListedPackages: List<String>, looper: Looper, callback: ProvisioningControllerCallback) ->
                ProfileOwnerProvisioningControllerImpl(allowListedPackages = allowListedPackages, looper = looper, provisioningControllerCallback = callback)
            }
            factory<ProvisioningManagerHelper> { ProvisioningManagerHelperImpl() }
            factory<PreProvisioning> { PreProvisioningImpl() }
            factory<KSPHelper> { KSPHelperImpl() }
            factory<UserProvisioningStateHelper> { UserProvisioningStateHelperImpl() }
            factory<InnerComponentHandler> { InnerComponentHandlerImpl() }
            factory<ProfileFinalization> { ProfileFinalizationImpl() }
            factory<PreFinalization> { PreFinalizationImpl() }
            // Each lookup makes a new ProvisioningManagerImpl tied to the callback it was given,
            // so two lookups never share a callback.
            factory<ProvisioningManager> { (callback: ProvisioningManagerCallback) -> ProvisioningManagerImpl(callback = callback) }
            factory<PostProvisioning> { PostProvisioningImpl() }
            // This is the only BroadcastReceiver definition here, so an unqualified
            // get<BroadcastReceiver> always yields DpcReceivedSuccessReceiver, built around the
            // callback the caller passes in.
            factory<BroadcastReceiver> { (callback: DpcReceivedSuccessReceiverCallback) ->
                DpcReceivedSuccessReceiver(callback = callback)
            }
            factory<ProvisioningIntentProvider> { ProvisioningIntentProviderImpl() }
            // single makes one instance per Koin container, shared by every lookup, unlike the
            // factories above. The name tells it apart from the other Preference binding.
            single<Preference>(named("ManageProvisioningPreferences")) { ManageProvisioningPreferencesImpl() }
            // The qualifier here is singular, Preference, and lookups must use this exact string.
            single<Preference>(named("PostProvisioningPreference")) { PostProvisioningPreferencesImpl() }
            // Both view models are declared through Koin's viewModel definition with no
            // parameters.
            viewModel { ProvisioningViewModel() }
            viewModel { SendDpcBroadcastViewModel() }
        }
}
