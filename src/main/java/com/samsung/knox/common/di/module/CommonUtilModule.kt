/*
 * Registers the interface-to-implementation bindings for the shared utility and helper types in a
 * Koin dependency container, and checks afterwards that each one resolves. getModule builds the
 * definition set: "factory" entries give every lookup a new instance, while "single" entries build
 * one instance on the first lookup and hand that same object to every later caller. The only
 * binding that depends on another is ItemDao, which is pulled out of the singleton
 * RoomDataBaseHelper on every lookup. injectionTest needs the module to be loaded into a running
 * Koin container first, because it asks that container for most of the bound interfaces and
 * compares the concrete type it gets back.
 */
package com.samsung.knox.common.di.module

import android.app.Activity

import com.samsung.knox.common.helper.samsungaccount.SamsungAccountUtil
import com.samsung.knox.common.helper.samsungaccount.SamsungAccountUtilImpl
import com.samsung.knox.common.util.device.PersonaManagerUtil
import com.samsung.knox.common.util.device.PersonaManagerUtilImpl
import com.samsung.knox.common.debug.debugscreen.viewmodel.ReflectionTestHelper
import com.samsung.knox.common.debug.debugscreen.viewmodel.ReflectionTestHelperImpl
import com.samsung.knox.common.helper.AutomaticDataDecryptionHelper
import com.samsung.knox.common.helper.AutomaticDataDecryptionHelperImpl
import com.samsung.knox.common.helper.LayoutHelper
import com.samsung.knox.common.helper.LayoutHelperImpl
import com.samsung.knox.common.helper.emtoken.EmTokenHelper
import com.samsung.knox.common.helper.emtoken.EmTokenHelperImpl
import com.samsung.knox.common.managedconfiguration.ManagedConfigurationsTestHelper
import com.samsung.knox.common.managedconfiguration.ManagedConfigurationsTestHelperImpl
import com.samsung.knox.common.provider.CommonCrossProfileCaller
import com.samsung.knox.common.provider.CommonCrossProfileCallerImpl
import com.samsung.knox.common.reflection.android.pm.ShortcutInfoWrapper
import com.samsung.knox.common.reflection.android.pm.ShortcutInfoWrapperImpl
import com.samsung.knox.common.room.ItemDao
import com.samsung.knox.common.room.RoomDataBaseHelper
import com.samsung.knox.common.room.RoomDataBaseHelperImpl
import com.samsung.knox.common.util.CommonIntentUtil
import com.samsung.knox.common.util.CommonIntentUtilImpl
import com.samsung.knox.common.util.HashUtil
import com.samsung.knox.common.util.HashUtilImpl
import com.samsung.knox.common.util.HomeComponentUtil
import com.samsung.knox.common.util.HomeComponentUtilImpl
import com.samsung.knox.common.util.InputStreamCompareUtil
import com.samsung.knox.common.util.InputStreamCompareUtilImpl
import com.samsung.knox.common.util.NotificationListenerServiceHelper
import com.samsung.knox.common.util.NotificationListenerServiceHelperImpl
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.util.PackageManagerHelperImpl
import com.samsung.knox.common.util.PackageVersion
import com.samsung.knox.common.util.PackageVersionImpl
import com.samsung.knox.common.util.ServiceHelper
import com.samsung.knox.common.util.ServiceHelperImpl
import com.samsung.knox.common.util.SettingSearchIndexingRequester
import com.samsung.knox.common.util.SettingSearchIndexingRequesterImpl
import com.samsung.knox.common.util.StartUserUtil
import com.samsung.knox.common.util.StartUserUtilImpl
import com.samsung.knox.common.util.StringHelper
import com.samsung.knox.common.util.StringHelperImpl
import com.samsung.knox.common.util.SwitchProfileUtil
import com.samsung.knox.common.util.SwitchProfileUtilImpl
import com.samsung.knox.common.util.TalkbackUtil
import com.samsung.knox.common.util.TalkbackUtilImpl
import com.samsung.knox.common.util.android.ImeiChecker
import com.samsung.knox.common.util.android.ImeiCheckerImpl
import com.samsung.knox.common.util.android.VersionUtil
import com.samsung.knox.common.util.android.VersionUtilImpl
import com.samsung.knox.common.util.desktop.DesktopModeChecker
import com.samsung.knox.common.util.desktop.DesktopModeCheckerImpl
import com.samsung.knox.common.util.desktop.SfwDesktopModeHelper
import com.samsung.knox.common.util.desktop.SfwDesktopModeHelperImpl
import com.samsung.knox.common.util.device.AISupportUtil
import com.samsung.knox.common.util.device.AISupportUtilImpl
import com.samsung.knox.common.util.device.BrandNameUtil
import com.samsung.knox.common.util.device.BrandNameUtilImpl
import com.samsung.knox.common.util.device.ConnectivityUtil
import com.samsung.knox.common.util.device.ConnectivityUtilImpl
import com.samsung.knox.common.util.device.CscFeatureUtil
import com.samsung.knox.common.util.device.CscFeatureUtilImpl
import com.samsung.knox.common.util.device.CscParser
import com.samsung.knox.common.util.device.CscParserImpl
import com.samsung.knox.common.util.device.DemoModeCheckUtil
import com.samsung.knox.common.util.device.DemoModeCheckUtilImpl
import com.samsung.knox.common.util.device.DeviceUtil
import com.samsung.knox.common.util.device.DeviceUtilImpl
import com.samsung.knox.common.util.device.PackageInfoUtil
import com.samsung.knox.common.util.device.PackageInfoUtilImpl
import com.samsung.knox.common.util.device.PackageNamesUtil
import com.samsung.knox.common.util.device.PackageNamesUtilImpl
import com.samsung.knox.common.util.device.ProfileIdHelper
import com.samsung.knox.common.util.device.ProfileIdHelperImpl
import com.samsung.knox.common.util.device.SalesCodeUtil
import com.samsung.knox.common.util.device.SalesCodeUtilImpl
import com.samsung.knox.common.util.device.SemSystemPropertiesUtil
import com.samsung.knox.common.util.device.SemSystemPropertiesUtilImpl
import com.samsung.knox.common.util.device.SoftPhoneUtil
import com.samsung.knox.common.util.device.SoftPhoneUtilImpl
import com.samsung.knox.common.util.device.TelephonyManagerUtil
import com.samsung.knox.common.util.device.TelephonyManagerUtilImpl
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.common.util.device.UserManagerUtilImpl
import com.samsung.knox.common.util.file.ExternalStorageUtil
import com.samsung.knox.common.util.file.ExternalStorageUtilImpl
import com.samsung.knox.common.util.file.FileLastModification
import com.samsung.knox.common.util.file.FileLastModificationImpl
import com.samsung.knox.common.util.file.FileNameUtil
import com.samsung.knox.common.util.file.FileNameUtilImpl
import com.samsung.knox.common.util.file.FileShareUtil
import com.samsung.knox.common.util.file.FileShareUtilImpl
import com.samsung.knox.common.util.knox.SfwIKnoxContainerManager
import com.samsung.knox.common.util.knox.SfwIKnoxContainerManagerImpl
import com.samsung.knox.common.util.lifecycle.ActivityRunningChecker
import com.samsung.knox.common.util.lifecycle.ActivityRunningCheckerImpl
import com.samsung.knox.common.util.security.SecureString
import com.samsung.knox.common.util.security.SecureStringImpl
import com.samsung.knox.common.util.shortcut.PackageShortcutAtHomeUtil
import com.samsung.knox.common.util.shortcut.PackageShortcutAtHomeUtilImpl
import com.samsung.knox.common.util.ui.ExpandableAppBarHeightUtil
import com.samsung.knox.common.util.ui.ExpandableAppBarHeightUtilImpl
import com.samsung.knox.common.util.ui.FontScale
import com.samsung.knox.common.util.ui.FontScaleImpl
import com.samsung.knox.common.util.ui.FrameHelper
import com.samsung.knox.common.util.ui.FrameHelperImpl
import com.samsung.knox.common.util.ui.HorizontalPaddingHelper
import com.samsung.knox.common.util.ui.HorizontalPaddingHelperImpl
import com.samsung.knox.common.util.ui.IconUtil
import com.samsung.knox.common.util.ui.IconUtilImpl
import com.samsung.knox.common.util.ui.ThemeUtil
import com.samsung.knox.common.util.ui.ThemeUtilImpl
import com.samsung.knox.common.util.ui.ViInterpolator
import com.samsung.knox.common.util.ui.ViInterpolatorImpl
import com.samsung.knox.common.wrapper.WindowInsetsWrapper
import com.samsung.knox.common.wrapper.WindowInsetsWrapperImpl
import com.samsung.knox.common.wrapper.android.BuildWrapper
import com.samsung.knox.common.wrapper.android.BuildWrapperImpl

import org.koin.dsl.module

/**
 * Implements KoinModule, so callers can collect its definitions through getModule and check them
 * through injectionTest without knowing the individual bindings.
 */
class CommonUtilModule : KoinModule{
    /**
     * Each call builds a new Module object. None of the lambdas below runs here; Koin runs a
     * lambda only when that type is first requested (single) or every time it is requested
     * (factory), so the order of the lines inside this block does not matter.
     */
    override fun getModule () = module {
        // Factory binding: every get or inject of CscParser constructs a fresh CscParserImpl, so
        // callers never share fields set on the object.
        factory<CscParser> { CscParserImpl() }
        factory<DemoModeCheckUtil> { DemoModeCheckUtilImpl() }
        factory<TelephonyManagerUtil> { TelephonyManagerUtilImpl() }
        factory<CscFeatureUtil> { CscFeatureUtilImpl() }
        factory<SalesCodeUtil> { SalesCodeUtilImpl() }
        factory<DeviceUtil> { DeviceUtilImpl() }
        factory<PackageInfoUtil> { PackageInfoUtilImpl() }
        // Single binding: the first lookup creates SfwDesktopModeHelperImpl, and every later
        // lookup returns that same instance for as long as the container lives, so any state it
        // keeps is visible to all callers.
        single<SfwDesktopModeHelper> { SfwDesktopModeHelperImpl() }
        factory<HashUtil> { HashUtilImpl() }
        // Shared instance, like the other single entries. Changing it to factory would give each
        // caller its own IconUtilImpl and drop whatever it keeps between calls.
        single<IconUtil> { IconUtilImpl() }
        factory<ConnectivityUtil> { ConnectivityUtilImpl() }
        factory<SwitchProfileUtil> { SwitchProfileUtilImpl() }
        // One SemSystemPropertiesUtilImpl serves the whole container; all injection points read
        // through the same object.
        single<SemSystemPropertiesUtil> { SemSystemPropertiesUtilImpl() }
        factory<PackageManagerHelper> { PackageManagerHelperImpl() }
        factory<FontScale> { FontScaleImpl() }
        factory<ExternalStorageUtil> { ExternalStorageUtilImpl() }
        factory<FileShareUtil> { FileShareUtilImpl() }
        // Kept as a single so that every class injecting ActivityRunningChecker talks to one
        // instance. With a factory, anything one caller stores in it would be invisible to the
        // others.
        single<ActivityRunningChecker> { ActivityRunningCheckerImpl() }
        single<ThemeUtil> { ThemeUtilImpl() }
        single<ViInterpolator> { ViInterpolatorImpl() }
        factory<SettingSearchIndexingRequester> { SettingSearchIndexingRequesterImpl() }
        factory<BuildWrapper> { BuildWrapperImpl() }
        // Single binding; PackageNamesUtilImpl is constructed at most once per container.
        single<PackageNamesUtil> { PackageNamesUtilImpl() }
        factory<ExpandableAppBarHeightUtil> { ExpandableAppBarHeightUtilImpl() }
        factory<FileNameUtil> { FileNameUtilImpl() }
        factory<FrameHelper> { FrameHelperImpl() }
        factory<PackageShortcutAtHomeUtil> { PackageShortcutAtHomeUtilImpl() }
        // Single binding. Because ItemDao below is obtained through this helper, making it a
        // factory would create a new RoomDataBaseHelperImpl for every DAO lookup.
        single<RoomDataBaseHelper> { RoomDataBaseHelperImpl() }
        // Derived binding: resolving ItemDao first resolves RoomDataBaseHelper from the same
        // container. If that binding were removed, every ItemDao lookup would fail with a Koin
        // resolution exception.
        factory<ItemDao> {
            // getAppDao runs on every ItemDao lookup, because this is a factory. Each call goes to
            // the same singleton helper, so whether callers share one DAO object depends on what
            // getAppDao returns.
            get<RoomDataBaseHelper>().getAppDao()
        }
        factory<PackageVersion> { PackageVersionImpl() }
        factory<UserManagerUtil> { UserManagerUtilImpl() }
        factory<PersonaManagerUtil> { PersonaManagerUtilImpl() }
        factory<SamsungAccountUtil> { SamsungAccountUtilImpl() }
        // Factory binding: each consumer gets its own SecureStringImpl, so no value held by one
        // instance can reach another.
        factory<SecureString> { SecureStringImpl() }
        factory<FileLastModification> { FileLastModificationImpl() }
        factory<CommonIntentUtil> { CommonIntentUtilImpl() }
        factory<ProfileIdHelper> { ProfileIdHelperImpl() }
        factory<TalkbackUtil> { TalkbackUtilImpl() }
        factory<NotificationListenerServiceHelper> { NotificationListenerServiceHelperImpl() }
        factory<SfwIKnoxContainerManager> { SfwIKnoxContainerManagerImpl() }
        factory<ServiceHelper> { ServiceHelperImpl() }
        factory<BrandNameUtil> { BrandNameUtilImpl() }
        // Single binding: one StringHelperImpl is shared by all injection points.
        single<StringHelper> { StringHelperImpl() }

        // Factory bindings resume here. Each lookup of the types below builds a new instance, and
        // no definition receives constructor arguments from the container.
        factory<ShortcutInfoWrapper> { ShortcutInfoWrapperImpl() }
        factory<ReflectionTestHelper> { ReflectionTestHelperImpl() }
        factory<ManagedConfigurationsTestHelper> { ManagedConfigurationsTestHelperImpl() }
        factory<HomeComponentUtil> { HomeComponentUtilImpl() }
        factory<CommonCrossProfileCaller> { CommonCrossProfileCallerImpl() }
        factory<VersionUtil> { VersionUtilImpl() }
        factory<StartUserUtil> { StartUserUtilImpl() }
        factory<LayoutHelper> { LayoutHelperImpl() }
        factory<SoftPhoneUtil> { SoftPhoneUtilImpl() }
        factory<AISupportUtil> { AISupportUtilImpl() }
        factory<InputStreamCompareUtil> { InputStreamCompareUtilImpl() }
        factory<EmTokenHelper> { EmTokenHelperImpl() }
        factory<ImeiChecker> { ImeiCheckerImpl() }
        factory<HorizontalPaddingHelper> { HorizontalPaddingHelperImpl() }
        factory<WindowInsetsWrapper> { WindowInsetsWrapperImpl() }
        factory<AutomaticDataDecryptionHelper> { AutomaticDataDecryptionHelperImpl() }
        // Last definition in the block. A new binding added here also needs a matching lookup in
        // injectionTest if that check is meant to cover it.
        factory<DesktopModeChecker> { DesktopModeCheckerImpl() }
    }

    /**
     * Resolves bound interfaces one after another from the global Koin instance and tests each
     * result with an "is" check against the expected implementation class. If a type has no
     * definition, or its constructor throws, Koin throws out of this method at that line, and the
     * later lookups do not run.
     */
    override fun injectionTest(activity: Activity): Boolean {
        // Worked case: CscParser is a factory, so this get constructs a new CscParserImpl. The "is
        // CscParserImpl" check yields true, and the instance is then dropped.
        val isCscParserTestPass = getKoin().get<CscParser>() is CscParserImpl
        val isDemoModeCheckUtilTestPass = getKoin().get<DemoModeCheckUtil>() is DemoModeCheckUtilImpl
        val isTelephonyManagerUtilTestPass = getKoin().get<TelephonyManagerUtil>() is TelephonyManagerUtilImpl
        val isCscFeatureUtilTestPass = getKoin().get<CscFeatureUtil>() is CscFeatureUtilImpl
        val isSalesCodeUtilTestPass = getKoin().get<SalesCodeUtil>() is SalesCodeUtilImpl
        val isDeviceUtilTestPass = getKoin().get<DeviceUtil>() is DeviceUtilImpl
        val isPackageInfoUtilTestPass = getKoin().get<PackageInfoUtil>() is PackageInfoUtilImpl
        // For a single binding, this lookup creates the instance if nothing has requested it yet.
        // Calling injectionTest therefore builds every singleton checked here and keeps it in the
        // container afterwards.
        val isSfwDesktopModeHelperTestPass = getKoin().get<SfwDesktopModeHelper>() is SfwDesktopModeHelperImpl
        val isHashUtilTestPass = getKoin().get<HashUtil>() is HashUtilImpl
        val isIconUtilTestPass = getKoin().get<IconUtil>() is IconUtilImpl
        val isConnectivityUtilTestPass = getKoin().get<ConnectivityUtil>() is ConnectivityUtilImpl
        val isSwitchProfileUtilTestPass = getKoin().get<SwitchProfileUtil>() is SwitchProfileUtilImpl
        val isSemSystemPropertiesUtilTestPass = getKoin().get<SemSystemPropertiesUtil>() is SemSystemPropertiesUtilImpl
        val isPackageManagerHelperTestPass = getKoin().get<PackageManagerHelper>() is PackageManagerHelperImpl
        val isFontScaleTestPass = getKoin().get<FontScale>() is FontScaleImpl
        val isExternalStorageUtilTestPass = getKoin().get<ExternalStorageUtil>() is ExternalStorageUtilImpl
        val isFileShareUtilTestPass = getKoin().get<FileShareUtil>() is FileShareUtilImpl
        // Same check for a single binding: whatever state ActivityRunningCheckerImpl sets up at
        // construction now exists from this call onward.
        val isActivityRunningCheckerTestPass = getKoin().get<ActivityRunningChecker>() is ActivityRunningCheckerImpl
        val isThemeUtilTestPass = getKoin().get<ThemeUtil>() is ThemeUtilImpl
        val isViInterpolatorTestPass = getKoin().get<ViInterpolator>() is ViInterpolatorImpl
        val isSettingSearchIndexingRequesterTestPass = getKoin().get<SettingSearchIndexingRequester>() is SettingSearchIndexingRequesterImpl
        val isBuildWrapperTestPass = getKoin().get<BuildWrapper>() is BuildWrapperImpl
        val isPackageNamesUtilTestPass = getKoin().get<PackageNamesUtil>() is PackageNamesUtilImpl
        val isExpandableAppBarHeightUtilTestPass = getKoin().get<ExpandableAppBarHeightUtil>() is ExpandableAppBarHeightUtilImpl
        val isFileNameUtilTestPass = getKoin().get<FileNameUtil>() is FileNameUtilImpl
        val isFrameHelperTestPass = getKoin().get<FrameHelper>() is FrameHelperImpl
        val isPackageShortcutAtHomeUtilTestPass = getKoin().get<PackageShortcutAtHomeUtil>() is PackageShortcutAtHomeUtilImpl
        // Creates or fetches the singleton RoomDataBaseHelperImpl, which the ItemDao lookup on the
        // next line reuses instead of building another.
        val isRoomDataBaseHelperTestPass = getKoin().get<RoomDataBaseHelper>() is RoomDataBaseHelperImpl
        // The check is against the interface itself, which is the declared type of the get result.
        // It comes out true whenever the lookup returns, so this line only shows that resolving
        // through getAppDao did not throw.
        val isItemDaoTestPass = getKoin().get<ItemDao>() is ItemDao
        val isPackageVersionTestPass = getKoin().get<PackageVersion>() is PackageVersionImpl
        val isUserManagerUtilTestPass = getKoin().get<UserManagerUtil>() is UserManagerUtilImpl
        val isSecureStringTestPass = getKoin().get<SecureString>() is SecureStringImpl
        val isFileLastModificationTestPass = getKoin().get<FileLastModification>() is FileLastModificationImpl
        val isCommonIntentUtilTestPass = getKoin().get<CommonIntentUtil>() is CommonIntentUtilImpl
        val isProfileIdHelperTestPass = getKoin().get<ProfileIdHelper>() is ProfileIdHelperImpl
        val isTalkbackUtilTestPass = getKoin().get<TalkbackUtil>() is TalkbackUtilImpl
        val isNotificationListenerServiceHelperTestPass = getKoin().get<NotificationListenerServiceHelper>() is NotificationListenerServiceHelperImpl
        val isSfwIKnoxContainerManagerTestPass = getKoin().get<SfwIKnoxContainerManager>() is SfwIKnoxContainerManagerImpl
        val isServiceHelperTestPass = getKoin().get<ServiceHelper>() is ServiceHelperImpl
        val isBrandNameUtilTestPass = getKoin().get<BrandNameUtil>() is BrandNameUtilImpl
        // Single lookup: returns the one StringHelperImpl shared with the rest of the container,
        // creating it if this is the first request.
        val isStringHelperTestPass = getKoin().get<StringHelper>() is StringHelperImpl
        val isReflectionTestHelperKitTestPass = getKoin().get<ReflectionTestHelper>() is ReflectionTestHelperImpl
        val isHomeComponentUtilTestPass = getKoin().get<HomeComponentUtil>() is HomeComponentUtilImpl
        val isCommonCrossProfileCallerTestPass = getKoin().get<CommonCrossProfileCaller>() is CommonCrossProfileCallerImpl
        val isVersionUtilTestPass = getKoin().get<VersionUtil>() is VersionUtilImpl
        val isStartUserUtilTestPass = getKoin().get<StartUserUtil>() is StartUserUtilImpl
        val isLayoutHelperTestPass = getKoin().get<LayoutHelper>() is LayoutHelperImpl
        // Checks ShortcutInfoWrapper here rather than in the order of the module block; the order
        // of lookups matters only in that the first throwing lookup stops all later ones.
        val isShortcutInfoWrapperTestPass = getKoin().get<ShortcutInfoWrapper>() is ShortcutInfoWrapperImpl
        val isSoftPhoneUtilTestPass = getKoin().get<SoftPhoneUtil>() is SoftPhoneUtilImpl
        val isManagedConfigurationsTestHelperTestPass = getKoin().get<ManagedConfigurationsTestHelper>() is ManagedConfigurationsTestHelperImpl
        val isAISupportUtilTestPass = getKoin().get<AISupportUtil>() is AISupportUtilImpl
        val isInputStreamCompareUtilTestPass = getKoin().get<InputStreamCompareUtil>() is InputStreamCompareUtilImpl
        val isEmTokenHelperTestPass = getKoin().get<EmTokenHelper>() is EmTokenHelperImpl
        val isImeiCheckerTestPass = getKoin().get<ImeiChecker>() is ImeiCheckerImpl
        val isHorizontalPaddingHelperTestPass = getKoin().get<HorizontalPaddingHelper>() is HorizontalPaddingHelperImpl
        val isWindowInsetsWrapperTestPass = getKoin().get<WindowInsetsWrapper>() is WindowInsetsWrapperImpl
        val isAutomaticDataDecryptionHelperTestPass = getKoin().get<AutomaticDataDecryptionHelper>() is AutomaticDataDecryptionHelperImpl
        // Final lookup. DesktopModeChecker is a factory, so a new DesktopModeCheckerImpl is built
        // just for this check.
        val isDesktopModeCheckerTestPass = getKoin().get<DesktopModeChecker>() is DesktopModeCheckerImpl

        // The result is true whenever execution gets here, whatever the individual booleans hold.
        // A binding that fails to resolve shows up as an exception from the lookups above, not as
        // a false return.
        return true
    }

}
