/*
 * Registers wrapper objects for Android, platform and Knox services in a Koin container, mapping
 * each wrapper interface to the implementation that callers receive when they inject it. getModule
 * builds the definitions. Two of them are singles shared by every requester, and the rest are
 * factories that build a new object on each request. A few factories take runtime parameters or
 * pull values from the container or from the Android context that Koin was started with.
 * injectionTest then asks the container for most of these bindings one by one, so it only works
 * after this module has been loaded into a started Koin application.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import android.content.Context

import com.samsung.knox.common.reflection.android.AccountManagerWrapper
import com.samsung.knox.common.reflection.android.AccountManagerWrapperImpl
import com.samsung.knox.common.wrapper.bbccommon.SfwPmWrapper
import com.samsung.knox.common.wrapper.bbccommon.SfwPmWrapperImpl
import com.samsung.android.widget.SemLockPatternUtils
import com.samsung.knox.common.receivers.ContainerStateReceiverWrapper
import com.samsung.knox.common.receivers.ContainerStateReceiverWrapperImpl
import com.samsung.knox.common.reflection.android.ActivityManagerWrapper
import com.samsung.knox.common.reflection.android.ActivityManagerWrapperImpl
import com.samsung.knox.common.reflection.android.ActivityWrapper
import com.samsung.knox.common.reflection.android.ActivityWrapperImpl
import com.samsung.knox.common.reflection.android.ContentProviderWrapper
import com.samsung.knox.common.reflection.android.ContentProviderWrapperImpl
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.reflection.android.ContextWrapperImpl
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapper
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapperImpl
import com.samsung.knox.common.reflection.android.EnvironmentWrapper
import com.samsung.knox.common.reflection.android.EnvironmentWrapperImpl
import com.samsung.knox.common.reflection.android.KeyguardManagerWrapper
import com.samsung.knox.common.reflection.android.KeyguardManagerWrapperImpl
import com.samsung.knox.common.reflection.android.RefPendingIntentWrapper
import com.samsung.knox.common.reflection.android.RefPendingIntentWrapperImpl
import com.samsung.knox.common.reflection.android.TrustManagerWrapper
import com.samsung.knox.common.reflection.android.TrustManagerWrapperImpl
import com.samsung.knox.common.reflection.android.pm.CrossProfileAppsWrapper
import com.samsung.knox.common.reflection.android.pm.CrossProfileAppsWrapperImpl
import com.samsung.knox.common.reflection.android.pm.RefPackageManagerWrapper
import com.samsung.knox.common.reflection.android.pm.RefPackageManagerWrapperImpl
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapperImpl
import com.samsung.knox.common.reflection.knox.SemPersonaManagerWrapper
import com.samsung.knox.common.reflection.knox.SemPersonaManagerWrapperImpl
import com.samsung.knox.common.reflection.knox.SemRCMWrapper
import com.samsung.knox.common.reflection.knox.SemRCMWrapperImpl
import com.samsung.knox.common.reflection.knox.SettingsSecureWrapper
import com.samsung.knox.common.reflection.knox.SettingsSecureWrapperImpl
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.reflection.knox.SettingsWrapperImpl
import com.samsung.knox.common.wrapper.android.ActivityOptionsWrapper
import com.samsung.knox.common.wrapper.android.ActivityOptionsWrapperImpl
import com.samsung.knox.common.wrapper.android.AutoFillServiceInfoWrapper
import com.samsung.knox.common.wrapper.android.AutoFillServiceInfoWrapperImpl
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.common.wrapper.android.ConfigurationWrapperImpl
import com.samsung.knox.common.wrapper.android.DefaultTouchRecipientWrapper
import com.samsung.knox.common.wrapper.android.DefaultTouchRecipientWrapperImpl
import com.samsung.knox.common.wrapper.android.DesktopModeWrapper
import com.samsung.knox.common.wrapper.android.DesktopModeWrapperImpl
import com.samsung.knox.common.wrapper.android.DisplayMetricsWrapper
import com.samsung.knox.common.wrapper.android.DisplayMetricsWrapperImpl
import com.samsung.knox.common.wrapper.android.FormatterWrapper
import com.samsung.knox.common.wrapper.android.FormatterWrapperImpl
import com.samsung.knox.common.wrapper.android.NotificationBuilderWrapper
import com.samsung.knox.common.wrapper.android.NotificationBuilderWrapperImpl
import com.samsung.knox.common.wrapper.android.NotificationChannelWrapper
import com.samsung.knox.common.wrapper.android.NotificationChannelWrapperImpl
import com.samsung.knox.common.wrapper.android.NotificationManagerWrapper
import com.samsung.knox.common.wrapper.android.NotificationManagerWrapperImpl
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import com.samsung.knox.common.wrapper.android.PackageManagerWrapperImpl
import com.samsung.knox.common.wrapper.android.PendingIntentWrapper
import com.samsung.knox.common.wrapper.android.PendingIntentWrapperImpl
import com.samsung.knox.common.wrapper.android.SemSystemPropertiesWrapper
import com.samsung.knox.common.wrapper.android.SemSystemPropertiesWrapperImpl
import com.samsung.knox.common.wrapper.android.SettingsGlobalWrapper
import com.samsung.knox.common.wrapper.android.SettingsGlobalWrapperImpl
import com.samsung.knox.common.wrapper.android.SettingsSystemWrapper
import com.samsung.knox.common.wrapper.android.SettingsSystemWrapperImpl
import com.samsung.knox.common.wrapper.android.ShortcutInfoBuilderWrapper
import com.samsung.knox.common.wrapper.android.ShortcutInfoBuilderWrapperImpl
import com.samsung.knox.common.wrapper.android.TelephonyManagerWrapper
import com.samsung.knox.common.wrapper.android.TelephonyManagerWrapperImpl
import com.samsung.knox.common.wrapper.android.UiModeManagerWrapper
import com.samsung.knox.common.wrapper.android.UiModeManagerWrapperImpl
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapperImpl
import com.samsung.knox.common.wrapper.android.ViewConfigurationWrapper
import com.samsung.knox.common.wrapper.android.ViewConfigurationWrapperImpl
import com.samsung.knox.common.wrapper.android.WindowManagerWrapper
import com.samsung.knox.common.wrapper.android.WindowManagerWrapperImpl
import com.samsung.knox.common.wrapper.knox.ContainerProxyWrapper
import com.samsung.knox.common.wrapper.knox.ContainerProxyWrapperImpl
import com.samsung.knox.common.wrapper.knox.EnterpriseKnoxManagerWrapper
import com.samsung.knox.common.wrapper.knox.EnterpriseKnoxManagerWrapperImpl
import com.samsung.knox.common.wrapper.knox.IKnoxContainerManagerWrapper
import com.samsung.knox.common.wrapper.knox.IKnoxContainerManagerWrapperImpl
import com.samsung.knox.common.wrapper.knox.SfwContainerCreationParams
import com.samsung.knox.common.wrapper.knox.SfwContainerCreationParamsImpl
import com.samsung.knox.common.wrapper.knox.SfwEnterpriseDeviceManager
import com.samsung.knox.common.wrapper.knox.SfwEnterpriseDeviceManagerImpl
import com.samsung.knox.common.wrapper.knox.SfwKnoxContainerManager
import com.samsung.knox.common.wrapper.knox.SfwKnoxContainerManagerImpl
import com.samsung.knox.common.wrapper.samsung.CoreRuneWrapper
import com.samsung.knox.common.wrapper.samsung.CoreRuneWrapperImpl
import com.samsung.knox.common.wrapper.samsung.EngineeringModeManagerWrapper
import com.samsung.knox.common.wrapper.samsung.EngineeringModeManagerWrapperImpl
import com.samsung.knox.common.wrapper.samsung.FloatingFeatureWrapper
import com.samsung.knox.common.wrapper.samsung.FloatingFeatureWrapperImpl
import com.samsung.knox.common.wrapper.samsung.IRCPInterfaceWrapper
import com.samsung.knox.common.wrapper.samsung.IRCPInterfaceWrapperImpl
import com.samsung.knox.common.wrapper.samsung.SemClipboardManagerWrapper
import com.samsung.knox.common.wrapper.samsung.SemClipboardManagerWrapperImpl
import com.samsung.knox.common.wrapper.samsung.UserInfoWrapper
import com.samsung.knox.common.wrapper.samsung.UserInfoWrapperImpl

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Implements the shared KoinModule contract with two overrides: one that produces the definitions
 * and one that exercises them against a live activity once they are loaded.
 */
class WrapperModule : KoinModule {

    /**
     * Uses the Koin DSL, so each call returns a new Module holding the same definitions. None of
     * the lambdas below run here; each runs only when something later asks the container for its
     * key type.
     */
    override fun getModule() = module {
        // A single: the lambda runs once, on the first request, and that one instance is then
        // handed to every later requester. Any state it keeps is shared across the whole app until
        // the Koin application is stopped.
        single<UserHandleWrapper> { UserHandleWrapperImpl() }
        // Here the platform class itself is the key, not a wrapper interface. get() resolves
        // whatever type its constructor expects from this same container at creation time. A
        // matching definition must be loaded from some module, or every request for this factory
        // throws.
        factory<SemLockPatternUtils> { SemLockPatternUtils(get()) }
        // The second and last single in this module. Every other definition below is a factory.
        single<SemSystemPropertiesWrapper> { SemSystemPropertiesWrapperImpl() }
        // A factory: each request runs the lambda again and returns a fresh instance, so two
        // callers never share state through objects bound this way.
        factory<SfwKnoxContainerManager> { SfwKnoxContainerManagerImpl() }
        factory<SettingsWrapper> { SettingsWrapperImpl() }
        factory<SemRCMWrapper> { SemRCMWrapperImpl() }
        factory<TrustManagerWrapper> { TrustManagerWrapperImpl() }
        factory<RefPendingIntentWrapper> { RefPendingIntentWrapperImpl() }
        factory<ContentProviderWrapper> { ContentProviderWrapperImpl() }
        factory<FloatingFeatureWrapper> { FloatingFeatureWrapperImpl() }
        factory<SfwEnterpriseDeviceManager> { SfwEnterpriseDeviceManagerImpl() }
        factory<KeyguardManagerWrapper> { KeyguardManagerWrapperImpl() }
        // A parameterized factory. Callers must supply the callback, for example get {
        // parametersOf(handler) }, and Koin destructures it into callback. A request that passes
        // no parameter fails instead of building a receiver wrapper. Each request binds a new
        // wrapper to the callback it was given.
        factory<ContainerStateReceiverWrapper> { (callback: (Any?) -> Unit) ->
            ContainerStateReceiverWrapperImpl(callback)
        }
        factory<SemClipboardManagerWrapper> { SemClipboardManagerWrapperImpl() }
        factory<AutoFillServiceInfoWrapper> { AutoFillServiceInfoWrapperImpl() }
        factory<EnvironmentWrapper> { EnvironmentWrapperImpl() }
        factory<DefaultTouchRecipientWrapper> { DefaultTouchRecipientWrapperImpl() }
        factory<NotificationManagerWrapper> { NotificationManagerWrapperImpl() }
        factory<ConfigurationWrapper> { ConfigurationWrapperImpl() }
        factory<WindowManagerWrapper> { WindowManagerWrapperImpl() }
        factory<IRCPInterfaceWrapper> { IRCPInterfaceWrapperImpl() }
        factory<PackageManagerWrapper> { PackageManagerWrapperImpl() }
        // Reads the configuration from the context passed to Koin at start. androidContext()
        // throws if the application was started without one. Because this is a factory, each new
        // wrapper gets the configuration object current at its creation, not one fixed when the
        // module loaded.
        factory<DesktopModeWrapper> { DesktopModeWrapperImpl(androidContext().resources.configuration) }
        factory<DisplayMetricsWrapper> { DisplayMetricsWrapperImpl() }
        factory<ContainerProxyWrapper> { ContainerProxyWrapperImpl() }
        factory<EnterpriseKnoxManagerWrapper> { EnterpriseKnoxManagerWrapperImpl() }
        factory<UiModeManagerWrapper> { UiModeManagerWrapperImpl() }
        factory<PendingIntentWrapper> { PendingIntentWrapperImpl() }
        factory<AccountManagerWrapper> { AccountManagerWrapperImpl() }
        factory<SfwPmWrapper> { SfwPmWrapperImpl() }
        factory<FormatterWrapper> { FormatterWrapperImpl() }
        factory<SfwContainerCreationParams> { SfwContainerCreationParamsImpl() }
        factory<EnvironmentWrapper> { EnvironmentWrapperImpl() }
        factory<UserManagerWrapper> { UserManagerWrapperImpl() }
        factory<UserInfoWrapper> { UserInfoWrapperImpl() }
        factory<NotificationBuilderWrapper> { NotificationBuilderWrapperImpl() }
        factory<NotificationChannelWrapper> { NotificationChannelWrapperImpl() }
        factory<DevicePolicyManagerWrapper> { DevicePolicyManagerWrapperImpl() }
        factory<SemPersonaManagerWrapper> { SemPersonaManagerWrapperImpl() }
        factory<CrossProfileAppsWrapper> { CrossProfileAppsWrapperImpl() }
        factory<RefPackageManagerWrapper> { RefPackageManagerWrapperImpl() }
        factory<SettingsGlobalWrapper> { SettingsGlobalWrapperImpl() }
        factory<SettingsSystemWrapper> { SettingsSystemWrapperImpl() }
        factory<SettingsSecureWrapper> { SettingsSecureWrapperImpl() }
        factory<ActivityWrapper> { ActivityWrapperImpl() }
        factory<ActivityManagerWrapper> { ActivityManagerWrapperImpl() }
        // The unqualified ContextWrapper. Its constructor argument is resolved from the container
        // through get(), so it depends on whatever context-like definition is loaded elsewhere. It
        // coexists with the next line because Koin keys definitions by type plus qualifier.
        factory<ContextWrapper> { ContextWrapperImpl(get()) }
        // The same type under the "fromContext" qualifier. Instead of taking a context from the
        // graph, it wraps a Context the caller passes in. For example, get(named("fromContext")) {
        // parametersOf(activity) } yields ContextWrapperImpl(activity). Requesting it without the
        // qualifier returns the line above instead.
        factory<ContextWrapper>(named("fromContext")) { (context: Context) -> ContextWrapperImpl(context) }
        factory<ShortcutInfoBuilderWrapper> { ShortcutInfoBuilderWrapperImpl() }
        factory<IKnoxContainerManagerWrapper> { IKnoxContainerManagerWrapperImpl() }
        factory<ActivityOptionsWrapper> { ActivityOptionsWrapperImpl() }
        factory<ViewConfigurationWrapper> { ViewConfigurationWrapperImpl() }
        factory<CoreRuneWrapper> { CoreRuneWrapperImpl() }
        factory<EngineeringModeManagerWrapper> { EngineeringModeManagerWrapperImpl() }
        factory<TelephonyManagerWrapper> { TelephonyManagerWrapperImpl() }
    }

    // TEST SUITE RELATED ====

    // Resolves every binding once; a missing definition makes Koin throw.
    override fun injectionTest(activity: Activity): Boolean {
        // The first request for a single creates its instance here, so running this test also
        // instantiates both singles if nothing else had requested them yet. Factories build and
        // discard a new object on each line.
        getKoin().get<UserHandleWrapper>() is UserHandleWrapperImpl
        // The key and the checked class are the same here, so this check cannot evaluate false.
        // What it exercises is the nested get() that supplies the constructor argument.
        getKoin().get<SemLockPatternUtils>() is SemLockPatternUtils
        getKoin().get<SemSystemPropertiesWrapper>() is SemSystemPropertiesWrapperImpl
        getKoin().get<SfwKnoxContainerManager>() is SfwKnoxContainerManagerImpl
        getKoin().get<SettingsWrapper>() is SettingsWrapperImpl
        getKoin().get<SemRCMWrapper>() is SemRCMWrapperImpl
        getKoin().get<TrustManagerWrapper>() is TrustManagerWrapperImpl
        getKoin().get<RefPendingIntentWrapper>() is RefPendingIntentWrapperImpl
        getKoin().get<ContentProviderWrapper>() is ContentProviderWrapperImpl
        getKoin().get<FloatingFeatureWrapper>() is FloatingFeatureWrapperImpl
        getKoin().get<SfwEnterpriseDeviceManager>() is SfwEnterpriseDeviceManagerImpl
        getKoin().get<KeyguardManagerWrapper>() is KeyguardManagerWrapperImpl
        getKoin().get<SemClipboardManagerWrapper>() is SemClipboardManagerWrapperImpl
        getKoin().get<AutoFillServiceInfoWrapper>() is AutoFillServiceInfoWrapperImpl
        // Each line only proves the type can be built with no parameters. Definitions that require
        // parameters, such as the container state receiver wrapper, are not requested without
        // them.
        getKoin().get<EnvironmentWrapper>() is EnvironmentWrapperImpl
        getKoin().get<DefaultTouchRecipientWrapper>() is DefaultTouchRecipientWrapperImpl
        getKoin().get<NotificationManagerWrapper>() is NotificationManagerWrapperImpl
        getKoin().get<ConfigurationWrapper>() is ConfigurationWrapperImpl
        getKoin().get<WindowManagerWrapper>() is WindowManagerWrapperImpl
        getKoin().get<IRCPInterfaceWrapper>() is IRCPInterfaceWrapperImpl
        getKoin().get<PackageManagerWrapper>() is PackageManagerWrapperImpl
        // This resolution reaches androidContext(), so it also confirms the Koin application was
        // started with an Android context.
        getKoin().get<DesktopModeWrapper>() is DesktopModeWrapperImpl
        getKoin().get<DisplayMetricsWrapper>() is DisplayMetricsWrapperImpl
        getKoin().get<ContainerProxyWrapper>() is ContainerProxyWrapperImpl
        getKoin().get<EnterpriseKnoxManagerWrapper>() is EnterpriseKnoxManagerWrapperImpl
        getKoin().get<UiModeManagerWrapper>() is UiModeManagerWrapperImpl
        getKoin().get<PendingIntentWrapper>() is PendingIntentWrapperImpl
        getKoin().get<FormatterWrapper>() is FormatterWrapperImpl
        getKoin().get<SfwContainerCreationParams>() is SfwContainerCreationParamsImpl
        getKoin().get<EnvironmentWrapper>() is EnvironmentWrapperImpl
        getKoin().get<UserManagerWrapper>() is UserManagerWrapperImpl
        getKoin().get<UserInfoWrapper>() is UserInfoWrapperImpl
        getKoin().get<NotificationBuilderWrapper>() is NotificationBuilderWrapperImpl
        getKoin().get<NotificationChannelWrapper>() is NotificationChannelWrapperImpl
        getKoin().get<DevicePolicyManagerWrapper>() is DevicePolicyManagerWrapperImpl
        getKoin().get<SemPersonaManagerWrapper>() is SemPersonaManagerWrapperImpl
        getKoin().get<CrossProfileAppsWrapper>() is CrossProfileAppsWrapperImpl
        getKoin().get<RefPackageManagerWrapper>() is RefPackageManagerWrapperImpl
        getKoin().get<SettingsGlobalWrapper>() is SettingsGlobalWrapperImpl
        getKoin().get<SettingsSystemWrapper>() is SettingsSystemWrapperImpl
        getKoin().get<SettingsSecureWrapper>() is SettingsSecureWrapperImpl
        getKoin().get<ActivityWrapper>() is ActivityWrapperImpl
        getKoin().get<ActivityManagerWrapper>() is ActivityManagerWrapperImpl
        // Resolving the unqualified ContextWrapper also resolves its constructor dependency from
        // the graph, so a missing definition for that dependency surfaces here as well.
        getKoin().get<ContextWrapper>() is ContextWrapperImpl
        // Passes the activity as the runtime parameter the named factory destructures into its
        // Context argument, so the wrapper produced here wraps this activity rather than anything
        // from the graph.
        getKoin().get<ContextWrapper>(named("fromContext")) { parametersOf(activity) } is ContextWrapperImpl
        getKoin().get<ShortcutInfoBuilderWrapper>() is ShortcutInfoBuilderWrapperImpl
        getKoin().get<IKnoxContainerManagerWrapper>() is IKnoxContainerManagerWrapperImpl
        getKoin().get<ActivityOptionsWrapper>() is ActivityOptionsWrapperImpl
        getKoin().get<ViewConfigurationWrapper>() is ViewConfigurationWrapperImpl
        getKoin().get<CoreRuneWrapper>() is CoreRuneWrapperImpl
        getKoin().get<EngineeringModeManagerWrapper>() is EngineeringModeManagerWrapperImpl
        getKoin().get<TelephonyManagerWrapper>() is TelephonyManagerWrapperImpl
        // The results of the is checks above are not stored or combined, so this method has no
        // path that returns false. A resolution problem reaches the caller as the exception Koin
        // throws.
        return true
    }
}
