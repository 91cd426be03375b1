/*
 * Registers the app-separation launcher's implementations with Koin under shared interfaces from
 * the common and launcher packages, and offers a check that every registration resolves. getModule
 * only declares bindings; no object is built until something asks Koin for the interface.
 * injectionTest resolves every binding through getKoin, so it only works after this module has
 * been loaded into that Koin instance. The three Preference bindings are singletons, and every
 * other binding is a factory that builds a new instance on each request.
 */
package com.samsung.android.appseparation.launcher.di.module

import android.app.Activity
import com.samsung.android.appseparation.launcher.debugscreen.viewmodel.Configuration
import com.samsung.android.appseparation.launcher.debugscreen.viewmodel.Development
import com.samsung.android.appseparation.launcher.debugscreen.viewmodel.Installation
import com.samsung.android.appseparation.launcher.debugscreen.viewmodel.Logging
import com.samsung.android.appseparation.launcher.helper.AppSeparationContainerStateHelper
import com.samsung.android.appseparation.launcher.helper.AppSeparationContainerStateHelperImpl
import com.samsung.android.appseparation.launcher.helper.DebugScreenHelper
import com.samsung.android.appseparation.launcher.helper.DebugScreenHelperImpl
import com.samsung.android.appseparation.launcher.helper.SettingsHelper
import com.samsung.android.appseparation.launcher.helper.SettingsHelperImpl
import com.samsung.android.appseparation.launcher.packageloader.AppSeparationLoadPackageTask
import com.samsung.android.appseparation.launcher.packageloader.AppSeparationLoadPackageTasksGetter
import com.samsung.android.appseparation.launcher.packageloader.AppSeparationPackageFilter
import com.samsung.android.appseparation.launcher.preference.AppPreferenceImpl
import com.samsung.android.appseparation.launcher.preference.CustomizePreferenceImpl
import com.samsung.android.appseparation.launcher.preference.FolderPreferenceImpl
import com.samsung.android.appseparation.launcher.provider.AppSeparationLauncherCrossProfileCaller
import com.samsung.android.appseparation.launcher.provider.AppSeparationLauncherCrossProfileCallerImpl
import com.samsung.android.appseparation.launcher.provider.DummyAppDynamicShortcutCrossProfileCallerImpl
import com.samsung.android.appseparation.launcher.salogging.SaLoggingHelperImpl
import com.samsung.android.appseparation.launcher.shortcut.ShortcutContentHelperImpl
import com.samsung.android.appseparation.launcher.util.AppPreferenceHelper
import com.samsung.android.appseparation.launcher.util.AppPreferenceHelperImpl
import com.samsung.android.appseparation.launcher.util.AppSeparationAppInfoUtilImpl
import com.samsung.android.appseparation.launcher.util.InstallUtilImpl
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugDataListFactory
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.provider.AppDynamicShortcutCrossProfileCaller
import com.samsung.knox.common.salogging.SaLoggingHelper
import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.customize.AppIconUpdate
import com.samsung.knox.launcher.customize.AppIconUpdateImpl
import com.samsung.knox.launcher.debugscreen.constant.DebugScreenType
import com.samsung.knox.launcher.packageloader.LoadPackageTask
import com.samsung.knox.launcher.packageloader.LoadPackageTasksGetter
import com.samsung.knox.launcher.packageloader.PackageFilter
import com.samsung.knox.launcher.shortcut.helper.ShortcutContentHelper
import com.samsung.knox.launcher.util.InstallUtil
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * As a KoinModule it is loaded alongside other modules, so getModule and injectionTest must stay
 * in step: any binding added to one should also be resolved in the other.
 */
class AppSeparationLauncherModule : KoinModule {
    override fun getModule(): Module = module {
        // With factory, each get returns a fresh AppPreferenceHelperImpl, so callers never share
        // its state.
        factory<AppPreferenceHelper> { AppPreferenceHelperImpl() }
        factory<AppSeparationLauncherCrossProfileCaller> {
            AppSeparationLauncherCrossProfileCallerImpl()
        }

        // With single, one FolderPreferenceImpl is created on first request and reused for the
        // life of the container. The string qualifier is the only thing separating the three
        // Preference bindings, so a request for Preference without a name matches none of them.
        single<Preference>(named("folderPref")) {
            FolderPreferenceImpl()
        }
        single<Preference>(named("customizePref")) {
            CustomizePreferenceImpl()
        }
        // The qualifier strings are matched exactly and differ in style, so injection sites must
        // spell "AppPreference", "folderPref" and "customizePref" as written here.
        single<Preference>(named("AppPreference")) {
            AppPreferenceImpl()
        }
        factory<LoadPackageTasksGetter> {
            AppSeparationLoadPackageTasksGetter()
        }
        // The user id is read through UserHandleWrapper each time a task is created, not when the
        // module is built. This module declares no UserHandleWrapper, so creating the task depends
        // on another loaded module providing one; otherwise it throws.
        factory<LoadPackageTask>(named("Profile")) {
            AppSeparationLoadPackageTask(
                get<UserHandleWrapper>().semGetMyUserId(),
            )
        }
        // The "Profile" qualifier pairs this filter with the "Profile" load task above, and an
        // unqualified PackageFilter request does not match it.
        factory<PackageFilter>(named("Profile")) { AppSeparationPackageFilter() }
        // Four DebugDataListFactory bindings are keyed by DebugScreenType constants, so a debug
        // screen picks its data list by type. A new screen type needs its own binding here.
        factory<DebugDataListFactory>(qualifier = named(DebugScreenType.CONFIGURATION)) {
            Configuration()
        }
        factory<DebugDataListFactory>(qualifier = named(DebugScreenType.INSTALLATION)) {
            Installation()
        }
        factory<DebugDataListFactory>(qualifier = named(DebugScreenType.LOGGING)) {
            Logging()
        }
        factory<DebugDataListFactory>(qualifier = named(DebugScreenType.DEVELOPMENT)) {
            Development()
        }
        factory<AppSeparationContainerStateHelper> {
            AppSeparationContainerStateHelperImpl()
        }
        // The package name string is passed at construction, so every AppIconUpdate handed out is
        // tied to that package.
        factory<AppIconUpdate> {
            AppIconUpdateImpl("com.samsung.android.appseparation")
        }
        factory<SettingsHelper> { SettingsHelperImpl() }
        factory<DebugScreenHelper> { DebugScreenHelperImpl()  }
        factory<ShortcutContentHelper> { ShortcutContentHelperImpl() }
        factory<InstallUtil> { InstallUtilImpl() }
        factory<ApplicationInfoUtil> { AppSeparationAppInfoUtilImpl() }
        factory<SaLoggingHelper> { SaLoggingHelperImpl() }
        // The dynamic-shortcut caller bound here is the Dummy implementation.
        factory<AppDynamicShortcutCrossProfileCaller> {
            DummyAppDynamicShortcutCrossProfileCallerImpl()
        }
    }

    override fun injectionTest(activity: Activity): Boolean {
        // Resolves every binding; a missing definition throws, the resolved types are not checked.
        val appPreferenceHelper: AppPreferenceHelper =
            getKoin().get<AppPreferenceHelper>()
        // Each get also constructs the object, so constructors run during this check. Singletons
        // created here stay cached and are later reused by real callers.
        val crossProfileCaller : AppSeparationLauncherCrossProfileCaller =
            getKoin().get<AppSeparationLauncherCrossProfileCaller>()
        val folderPreference: Preference =
            getKoin().get<Preference>(qualifier = named("folderPref"))
        val customizePreference: Preference =
            getKoin().get<Preference>(qualifier = named("customizePref"))
        val appPreference: Preference =
            getKoin().get<Preference>(qualifier = named("AppPreference"))
        val getLoadPackageTasks: LoadPackageTasksGetter =
            getKoin().get<LoadPackageTasksGetter>()
        // Resolving the "Profile" task also resolves UserHandleWrapper and reads the user id, so
        // this line fails if that dependency is not available.
        val loadPackageTask: LoadPackageTask =
            getKoin().get<LoadPackageTask>(qualifier = named("Profile"))
        val packageFilter: PackageFilter =
            getKoin().get<PackageFilter>(qualifier = named("Profile"))
        // Resolving each debug factory by its DebugScreenType confirms that the four qualifiers
        // above match the constants used to look them up.
        val configurationDataListFactory: DebugDataListFactory =
            getKoin().get<DebugDataListFactory>(qualifier = named(DebugScreenType.CONFIGURATION))
        val installationDataListFactory: DebugDataListFactory =
            getKoin().get<DebugDataListFactory>(qualifier = named(DebugScreenType.INSTALLATION))
        val loggingDataListFactory: DebugDataListFactory =
            getKoin().get<DebugDataListFactory>(qualifier = named(DebugScreenType.LOGGING))
        val developmentDataListFactory: DebugDataListFactory =
            getKoin().get<DebugDataListFactory>(qualifier = named(DebugScreenType.DEVELOPMENT))
        val appSeparationContainerStateHelper: AppSeparationContainerStateHelper =
            getKoin().get<AppSeparationContainerStateHelper>()
        val appIconUpdate: AppIconUpdate =
            getKoin().get<AppIconUpdate>()
        val settingsHelper: SettingsHelper =
            getKoin().get<SettingsHelper>()
        val debugScreenHelper: DebugScreenHelper =
            getKoin().get<DebugScreenHelper>()
        val shortcutContentHelper: ShortcutContentHelper =
            getKoin().get<ShortcutContentHelper>()
        val installUtil: InstallUtil =
            getKoin().get<InstallUtil>()
        val applicationInfoUtil: ApplicationInfoUtil =
            getKoin().get<ApplicationInfoUtil>()
        val saLoggingHelper: SaLoggingHelper =
            getKoin().get<SaLoggingHelper>()
        val appDynamicShortcutCrossProfileCaller: AppDynamicShortcutCrossProfileCaller =
            getKoin().get<AppDynamicShortcutCrossProfileCaller>()
        // The result can only be true. A failed resolution surfaces as an exception from get
        // rather than as a false return.
        return true
    }
}
