/*
 * Builds the Koin dependency graph for the managed-configuration feature and offers a self-check
 * that resolves it. getModule returns a module of 44 definitions: two are single (the config
 * manager and the report manager), and the rest are factories that build a new object on each
 * lookup. None of the definition lambdas calls get(), so each object comes from a no-argument
 * constructor. Bindings that share an interface are told apart by string qualifiers, and callers
 * must repeat those strings exactly. injectionTest looks the definitions up again, so it works
 * only after this module has been loaded into the running Koin context.
 */
package com.samsung.knox.managedconfig.di.module

import android.app.Activity
import com.samsung.knox.common.debug.dump.ModuleDump
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.common.provider.ManagedConfigCaller
import com.samsung.knox.common.util.knox.KnoxContainerManagerUtil
import com.samsung.knox.managedconfig.ManagedConfigManager
import com.samsung.knox.managedconfig.ManagedConfigManagerImpl
import com.samsung.knox.managedconfig.dump.ManagedConfigModuleDump
import com.samsung.knox.managedconfig.feedback.ReportManager
import com.samsung.knox.managedconfig.feedback.ReportManagerImpl
import com.samsung.knox.managedconfig.feedback.model.CategoryReport
import com.samsung.knox.managedconfig.feedback.model.CategoryReportImpl
import com.samsung.knox.managedconfig.feedback.model.KeyReport
import com.samsung.knox.managedconfig.feedback.util.ReportUtil
import com.samsung.knox.managedconfig.feedback.util.ReportUtilImpl
import com.samsung.knox.managedconfig.policy.adapter.PolicySetTypeAdapter
import com.samsung.knox.managedconfig.policy.model.AllowCameraPolicy
import com.samsung.knox.managedconfig.policy.model.AllowListPolicySet
import com.samsung.knox.managedconfig.policy.model.AllowMicrophonePolicy
import com.samsung.knox.managedconfig.policy.model.AppManagementPolicySet
import com.samsung.knox.managedconfig.policy.model.AppSeparationPolicySet
import com.samsung.knox.managedconfig.policy.model.DisableAppPolicy
import com.samsung.knox.managedconfig.policy.model.FirewallDenyUrlsPolicy
import com.samsung.knox.managedconfig.policy.model.FirewallPolicySet
import com.samsung.knox.managedconfig.policy.model.ForceStopBlockListPolicy
import com.samsung.knox.managedconfig.policy.model.PolicySet
import com.samsung.knox.managedconfig.policy.model.ProfilePolicySet
import com.samsung.knox.managedconfig.policy.model.RestrictionPolicySet
import com.samsung.knox.managedconfig.policy.model.ShowDefaultAppsPolicy
import com.samsung.knox.managedconfig.policy.parser.AllowCameraPolicyParserImpl
import com.samsung.knox.managedconfig.policy.parser.AllowListParserImpl
import com.samsung.knox.managedconfig.policy.parser.AllowMicrophonePolicyParserImpl
import com.samsung.knox.managedconfig.policy.parser.AllowRemoteControlPolicyParserImpl
import com.samsung.knox.managedconfig.policy.parser.AppManagementPolicySetParserImpl
import com.samsung.knox.managedconfig.policy.parser.AppSeparationParserImpl
import com.samsung.knox.managedconfig.policy.parser.DisableAppPolicyParserImpl
import com.samsung.knox.managedconfig.policy.parser.FirewallAllowUrlsParserImpl
import com.samsung.knox.managedconfig.policy.parser.FirewallDenyUrlsParserImpl
import com.samsung.knox.managedconfig.policy.parser.FirewallPolicySetParserImpl
import com.samsung.knox.managedconfig.policy.parser.ForceStopBlockListPolicyParserImpl
import com.samsung.knox.managedconfig.policy.parser.ManagedConfigParser
import com.samsung.knox.managedconfig.policy.parser.NotificationAllowListPolicyParserImpl
import com.samsung.knox.managedconfig.policy.parser.ProfilePolicySetParserImpl
import com.samsung.knox.managedconfig.policy.parser.RestrictionPolicySetParserImpl
import com.samsung.knox.managedconfig.policy.parser.ShowDefaultAppsPolicyParserImpl
import com.samsung.knox.managedconfig.policy.util.GsonHelper
import com.samsung.knox.managedconfig.policy.util.GsonHelperImpl
import com.samsung.knox.managedconfig.provider.ManagedConfigCallerImpl
import com.samsung.knox.managedconfig.receiver.AddPackageReceiver
import com.samsung.knox.managedconfig.receiver.ManagedConfigReceiver
import com.samsung.knox.managedconfig.util.KnoxContainerManagerUtilImpl
import com.samsung.knox.managedconfig.util.ManagedConfigVersionChecker
import com.samsung.knox.managedconfig.util.ManagedConfigVersionCheckerImpl
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapper
import com.samsung.knox.managedconfig.wrapper.EnterpriseDeviceManagerWrapperImpl
import com.samsung.knox.managedconfig.wrapper.KnoxContainerManagerWrapper
import com.samsung.knox.managedconfig.wrapper.KnoxContainerManagerWrapperImpl
import org.koin.core.module.Module
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.koin.dsl.module

class ManagedConfigModule : KoinModule {

    /**
     * Every call builds a new Module holding fresh definitions; anything that compares modules by
     * identity will see a different instance on each call.
     */
    override fun getModule(): Module =
        module {
            // Single: the first lookup builds one ManagedConfigManagerImpl, and every later lookup
            // in the same Koin context gets that same object, so any state it keeps is shared by
            // all callers.
            single<ManagedConfigManager> {
                ManagedConfigManagerImpl()
            }
            // No type argument is given, so this is registered under its concrete type and lookups
            // must ask for ManagedConfigReceiver itself.
            factory {
                ManagedConfigReceiver()
            }

            // This is the only definition that injectionTest does not look up, so that check does
            // not catch a failure to build it.
            factory<AddPackageReceiver> {
                AddPackageReceiver()
            }
            // Both PolicySet bindings share one type and differ only by qualifier, so
            // get<PolicySet>() with no qualifier finds no match and Koin throws. The same classes
            // are bound again below without a qualifier under their own types, which is a separate
            // key and does not clash.
            factory<PolicySet>(named("AppSeparationPolicySet")) { AppSeparationPolicySet() }
            factory<PolicySet>(named("AllowListPolicySet")) { AllowListPolicySet() }
            // Fifteen parsers share the ManagedConfigParser type, so the qualifier string is the
            // only key. A lookup whose string differs by even one letter fails at runtime rather
            // than at compile time.
            factory<ManagedConfigParser>(named("AppSeparationParser")) { AppSeparationParserImpl() }
            factory<ManagedConfigParser>(named("AllowListParser")) { AllowListParserImpl() }
            factory<ManagedConfigParser>(named("ProfilePolicySetParser")) { ProfilePolicySetParserImpl() }
            factory<ManagedConfigParser>(named("RestrictionPolicySetParser")) { RestrictionPolicySetParserImpl() }
            factory<ManagedConfigParser>(named("AllowCameraPolicyParser")) { AllowCameraPolicyParserImpl() }
            factory<ManagedConfigParser>(named("AllowMicrophonePolicyParser")) { AllowMicrophonePolicyParserImpl() }
            factory<ManagedConfigParser>(named("AppManagementPolicySetParser")) { AppManagementPolicySetParserImpl() }
            factory<ManagedConfigParser>(named("DisableAppPolicyParser")) { DisableAppPolicyParserImpl() }
            factory<ManagedConfigParser>(named("ForceStopBlockListPolicyParser")) { ForceStopBlockListPolicyParserImpl() }
            // The qualifier reads ShowDefaultAppPolicyParser while the class is
            // ShowDefaultAppsPolicyParserImpl. Lookups must use the string as written here, as
            // injectionTest does.
            factory<ManagedConfigParser>(named("ShowDefaultAppPolicyParser")) { ShowDefaultAppsPolicyParserImpl() }
            factory<ManagedConfigParser>(named("FirewallPolicySetParser")) { FirewallPolicySetParserImpl() }
            factory<ManagedConfigParser>(named("FirewallAllowUrlsParser")) { FirewallAllowUrlsParserImpl() }
            factory<ManagedConfigParser>(named("FirewallDenyUrlsParser")) { FirewallDenyUrlsParserImpl() }
            factory<ManagedConfigParser>(named("AllowRemoteControlPolicyParser")) { AllowRemoteControlPolicyParserImpl() }
            factory<ManagedConfigParser>(named("NotificationAllowListPolicyParser")) { NotificationAllowListPolicyParserImpl() }


            factory<GsonHelper> { GsonHelperImpl() }
            // These twelve bindings use the concrete class as the key, so callers can ask for a
            // specific policy type. Each lookup returns a separate new object.
            factory { AppSeparationPolicySet() }
            factory { AllowListPolicySet() }
            factory { ProfilePolicySet() }
            factory { AppManagementPolicySet() }
            factory { DisableAppPolicy() }
            factory { ForceStopBlockListPolicy() }
            factory { ShowDefaultAppsPolicy() }
            factory { RestrictionPolicySet() }
            factory { AllowCameraPolicy() }
            factory { AllowMicrophonePolicy() }
            factory { FirewallPolicySet() }
            factory { FirewallDenyUrlsPolicy() }
            factory { PolicySetTypeAdapter() }

            // KeyReport is looked up by its concrete type. CategoryReport below is bound to its
            // interface, so callers ask for CategoryReport and receive a CategoryReportImpl.
            factory { KeyReport() }
            factory<CategoryReport> { CategoryReportImpl() }
            // This is the second and last single: all callers share one ReportManagerImpl, while
            // the report objects above are new on each lookup.
            single<ReportManager> { ReportManagerImpl() }

            // These wrappers and utilities are factories, so each lookup returns its own instance
            // and Koin shares nothing between them.
            factory<KnoxContainerManagerUtil> { KnoxContainerManagerUtilImpl() }
            factory<ManagedConfigVersionChecker> { ManagedConfigVersionCheckerImpl() }
            factory<KnoxContainerManagerWrapper> { KnoxContainerManagerWrapperImpl() }
            factory<EnterpriseDeviceManagerWrapper> { EnterpriseDeviceManagerWrapperImpl() }
            factory<ReportUtil> { ReportUtilImpl() }
            // Binds the ManagedConfigCaller interface from the common package to this module's
            // implementation, so resolving ManagedConfigCaller yields ManagedConfigCallerImpl once
            // this module is loaded.
            factory<ManagedConfigCaller> { ManagedConfigCallerImpl() }

            // This binding is qualified by name, so a context can hold several ModuleDump bindings
            // as long as each name differs.
            factory<ModuleDump>(named("ManagedConfigurationModule")) {
                ManagedConfigModuleDump()
            }
        }

    /**
     * Must run only after getModule's module is loaded into the global Koin context; otherwise the
     * first get throws.
     */
    override fun injectionTest(activity: Activity): Boolean {
        // Resolves every definition once; the type checks are not used for the result.
        get<ManagedConfigManager>() is ManagedConfigManagerImpl
        // The line above builds the ManagedConfigManager single if nothing has requested it yet,
        // and it stays cached afterwards. Each factory lookup such as this one creates an object
        // that is dropped at once.
        get<ManagedConfigReceiver>() is ManagedConfigReceiver
        // The key is the type together with the qualifier, so these strings must match getModule
        // exactly.
        get<PolicySet>(named("AppSeparationPolicySet")) is AppSeparationPolicySet
        get<PolicySet>(named("AllowListPolicySet")) is AllowListPolicySet
        get<ManagedConfigParser>(qualifier = named("AppSeparationParser")) is AppSeparationParserImpl
        get<ManagedConfigParser>(qualifier = named("AllowListParser")) is AllowListParserImpl
        get<ManagedConfigParser>(qualifier = named("ProfilePolicySetParser")) is ProfilePolicySetParserImpl
        get<ManagedConfigParser>(qualifier = named("RestrictionPolicySetParser")) is RestrictionPolicySetParserImpl
        get<ManagedConfigParser>(qualifier = named("AllowCameraPolicyParser")) is AllowCameraPolicyParserImpl
        get<ManagedConfigParser>(qualifier = named("AllowMicrophonePolicyParser")) is AllowMicrophonePolicyParserImpl
        get<ManagedConfigParser>(qualifier = named("AppManagementPolicySetParser")) is AppManagementPolicySetParserImpl
        get<ManagedConfigParser>(qualifier = named("DisableAppPolicyParser")) is DisableAppPolicyParserImpl
        get<ManagedConfigParser>(qualifier = named("ForceStopBlockListPolicyParser")) is ForceStopBlockListPolicyParserImpl
        get<ManagedConfigParser>(qualifier = named("ShowDefaultAppPolicyParser")) is ShowDefaultAppsPolicyParserImpl
        get<ManagedConfigParser>(qualifier = named("FirewallPolicySetParser")) is FirewallPolicySetParserImpl
        get<ManagedConfigParser>(qualifier = named("FirewallAllowUrlsParser")) is FirewallAllowUrlsParserImpl
        get<ManagedConfigParser>(qualifier = named("FirewallDenyUrlsParser")) is FirewallDenyUrlsParserImpl
        get<ManagedConfigParser>(qualifier = named("AllowRemoteControlPolicyParser")) is AllowRemoteControlPolicyParserImpl
        get<ManagedConfigParser>(qualifier = named("NotificationAllowListPolicyParser")) is NotificationAllowListPolicyParserImpl
        get<GsonHelper>() is GsonHelperImpl
        get<AppSeparationPolicySet>() is AppSeparationPolicySet
        get<AllowListPolicySet>() is AllowListPolicySet
        get<ProfilePolicySet>() is ProfilePolicySet
        get<AppManagementPolicySet>() is AppManagementPolicySet
        get<DisableAppPolicy>() is DisableAppPolicy
        get<ForceStopBlockListPolicy>() is ForceStopBlockListPolicy
        get<ShowDefaultAppsPolicy>() is ShowDefaultAppsPolicy
        get<RestrictionPolicySet>() is RestrictionPolicySet
        get<AllowCameraPolicy>() is AllowCameraPolicy
        get<AllowMicrophonePolicy>() is AllowMicrophonePolicy
        get<FirewallPolicySet>() is FirewallPolicySet
        get<FirewallDenyUrlsPolicy>() is FirewallDenyUrlsPolicy
        get<PolicySetTypeAdapter>() is PolicySetTypeAdapter
        get<KeyReport>() is KeyReport
        // This asks for the interface because only CategoryReport is registered;
        // get<CategoryReportImpl>() would find no definition.
        get<CategoryReport>() is CategoryReportImpl
        // Like the manager lookup, this creates and caches the ReportManager single if it does not
        // exist yet.
        get<ReportManager>() is ReportManagerImpl
        get<KnoxContainerManagerUtil>() is KnoxContainerManagerUtilImpl
        get<ManagedConfigVersionChecker>() is ManagedConfigVersionCheckerImpl
        get<KnoxContainerManagerWrapper>() is KnoxContainerManagerWrapperImpl
        get<ReportUtil>() is ReportUtilImpl
        get<EnterpriseDeviceManagerWrapper>() is EnterpriseDeviceManagerWrapperImpl
        get<ManagedConfigCaller>() is ManagedConfigCallerImpl
        // The qualifier must match the ModuleDump binding in getModule.
        get<ModuleDump>(qualifier = named("ManagedConfigurationModule")) is ManagedConfigModuleDump
        // This line is reached only when no lookup threw, since get raises an exception for a
        // missing definition or a failing constructor; the method never returns false.
        return true
    }
}
