/*
 * Registers the launcher's dependency bindings with Koin and provides a self-check that resolves
 * them. getModule maps each interface, sometimes with a qualifier, to a private provide function.
 * That function builds the implementation either with no input or from values passed at request
 * time through a ParametersHolder; no provider here reads other bindings from its Scope. Every
 * binding is a factory, giving a new object per request, except AppTimerHelper, which is a single,
 * and six view models registered with the androidx viewModel DSL. injectionTest needs that module
 * loaded in the running Koin instance, requests most bindings with the parameters their providers
 * read, and returns true unless a request throws.
 */
package com.samsung.knox.launcher.di.module

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import android.app.Activity
import android.os.Parcel
import android.service.notification.NotificationListenerService
import android.text.InputFilter

import com.samsung.knox.common.debug.dump.ModuleDump
import com.samsung.knox.common.debug.dump.StatusDump
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.common.helper.graphic.BitmapHelper
import com.samsung.knox.common.helper.graphic.FolderIconHelper
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.FolderIconUpdater
import com.samsung.knox.common.helper.launcher.LauncherOrderingHelper
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.provider.PackageLoaderCrossProfileCaller
import com.samsung.knox.launcher.badgecount.helper.ActiveNotificationHelper
import com.samsung.knox.launcher.badgecount.helper.ActiveNotificationHelperImpl
import com.samsung.knox.launcher.badgecount.helper.BadgeCountHelper
import com.samsung.knox.launcher.badgecount.helper.BadgeCountHelperImpl
import com.samsung.knox.launcher.badgecount.helper.BadgeFilter
import com.samsung.knox.launcher.badgecount.helper.BadgeFilterImpl
import com.samsung.knox.launcher.badgecount.helper.BadgeProviderCountHelper
import com.samsung.knox.launcher.badgecount.helper.BadgeProviderCountHelperImpl
import com.samsung.knox.launcher.badgecount.helper.BadgeUpdateHelper
import com.samsung.knox.launcher.badgecount.helper.BadgeUpdateHelperImpl
import com.samsung.knox.launcher.common.view.EditTextHelper
import com.samsung.knox.launcher.common.view.EditTextHelperImpl
import com.samsung.knox.launcher.customize.AppNameUpdate
import com.samsung.knox.launcher.customize.AppNameUpdateImpl
import com.samsung.knox.launcher.customize.IconMaker
import com.samsung.knox.launcher.customize.helper.CustomizeIconMaker
import com.samsung.knox.launcher.debugscreen.viewmodel.DebugScreenFactory
import com.samsung.knox.launcher.debugscreen.viewmodel.DebugScreenFactoryImpl
import com.samsung.knox.launcher.debugscreen.viewmodel.LoginViewModel
import com.samsung.knox.launcher.dump.CustomizeStatusDump
import com.samsung.knox.launcher.dump.LauncherModuleDump
import com.samsung.knox.launcher.dump.LauncherOrderingStatusDump
import com.samsung.knox.launcher.dump.ProfileItemsStatusDump
import com.samsung.knox.launcher.home.constant.HomeViewModelType
import com.samsung.knox.launcher.home.graphic.BitmapHelperImpl
import com.samsung.knox.launcher.home.graphic.FolderIconHelperImpl
import com.samsung.knox.launcher.home.helper.AppIconInfoSortingHelper
import com.samsung.knox.launcher.home.helper.AppIconInfoSortingHelperImpl
import com.samsung.knox.launcher.home.helper.BadgeSettingsHelper
import com.samsung.knox.launcher.home.helper.BadgeSettingsHelperImpl
import com.samsung.knox.launcher.home.helper.FolderHandlerImpl
import com.samsung.knox.launcher.home.helper.FolderIdGenerator
import com.samsung.knox.launcher.home.helper.FolderIdGeneratorImpl
import com.samsung.knox.launcher.home.helper.ItemRepository
import com.samsung.knox.launcher.home.helper.ItemRepositoryImpl
import com.samsung.knox.launcher.home.helper.LauncherOrderingHelperImpl
import com.samsung.knox.launcher.home.helper.LauncherRecyclerViewHelper
import com.samsung.knox.launcher.home.helper.LauncherRecyclerViewHelperImpl
import com.samsung.knox.launcher.home.helper.TitleHelper
import com.samsung.knox.launcher.home.helper.TitleHelperImpl
import com.samsung.knox.launcher.home.helper.drag.CollapseAppBarHandler
import com.samsung.knox.launcher.home.helper.drag.CollapseAppBarHandlerImpl
import com.samsung.knox.launcher.home.helper.drag.DragEventLogger
import com.samsung.knox.launcher.home.helper.drag.DragEventLoggerImpl
import com.samsung.knox.launcher.home.helper.drag.MoveItemPositionHandler
import com.samsung.knox.launcher.home.helper.drag.MoveItemPositionHandlerImpl
import com.samsung.knox.launcher.home.helper.drag.ScrollRecyclerViewHandler
import com.samsung.knox.launcher.home.helper.drag.ScrollRecyclerViewHandlerImpl
import com.samsung.knox.launcher.home.helper.menu.FolderMenuItemHelper
import com.samsung.knox.launcher.home.helper.menu.HomeMenuItemHelper
import com.samsung.knox.launcher.home.helper.menu.MenuItemHelper
import com.samsung.knox.launcher.home.helper.menu.MoreOptionHelper
import com.samsung.knox.launcher.home.helper.menu.MoreOptionHelperImpl
import com.samsung.knox.launcher.home.helper.menu.PopOverHelper
import com.samsung.knox.launcher.home.helper.menu.PopOverHelperImpl
import com.samsung.knox.launcher.home.viewmodel.FolderViewModel
import com.samsung.knox.launcher.home.viewmodel.HomeViewModel
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import com.samsung.knox.launcher.home.viewmodel.LayoutViewModel
import com.samsung.knox.launcher.home.viewmodel.PackageViewModel
import com.samsung.knox.launcher.home.viewmodel.helper.BottomBarLayoutHelper
import com.samsung.knox.launcher.home.viewmodel.helper.BottomBarLayoutHelperImpl
import com.samsung.knox.launcher.home.viewmodel.helper.HideAppsHelper
import com.samsung.knox.launcher.home.viewmodel.helper.HideAppsHelperImpl
import com.samsung.knox.launcher.home.viewmodel.helper.HomeWorkHelper
import com.samsung.knox.launcher.home.viewmodel.helper.HomeWorkHelperImpl
import com.samsung.knox.launcher.home.viewmodel.helper.NoAppsHelper
import com.samsung.knox.launcher.home.viewmodel.helper.NoAppsHelperImpl
import com.samsung.knox.launcher.home.viewmodel.helper.SelectionHelper
import com.samsung.knox.launcher.home.viewmodel.helper.SelectionHelperImpl
import com.samsung.knox.launcher.home.viewmodel.helper.SelectionOptionHelper
import com.samsung.knox.launcher.home.viewmodel.helper.SelectionOptionHelperImpl
import com.samsung.knox.launcher.home.viewmodel.state.Drag
import com.samsung.knox.launcher.home.viewmodel.state.EditMode
import com.samsung.knox.launcher.home.viewmodel.state.HomeIdle
import com.samsung.knox.launcher.home.viewmodel.state.LauncherState
import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateEventListener
import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateType
import com.samsung.knox.launcher.home.viewmodel.state.QuickMenu
import com.samsung.knox.launcher.home.viewmodel.state.Selection
import com.samsung.knox.launcher.packageloader.LauncherAppsCallbackHelper
import com.samsung.knox.launcher.packageloader.LauncherAppsCallbackHelperImpl
import com.samsung.knox.launcher.packageloader.LauncherAppsHelper
import com.samsung.knox.launcher.packageloader.LauncherAppsHelperImpl
import com.samsung.knox.launcher.packageloader.LoadPackageHelper
import com.samsung.knox.launcher.packageloader.LoadPackageHelperImpl
import com.samsung.knox.launcher.packageloader.PackageFilter
import com.samsung.knox.launcher.packageloader.PackageLoader
import com.samsung.knox.launcher.packageloader.PackageLoaderImpl
import com.samsung.knox.launcher.provider.PackageLoaderCrossProfileCallerImpl
import com.samsung.knox.launcher.provider.ShortcutCrossProfileCaller
import com.samsung.knox.launcher.provider.ShortcutCrossProfileCallerImpl
import com.samsung.knox.launcher.quickmenu.helper.AppDetailsActivityHelper
import com.samsung.knox.launcher.quickmenu.helper.AppDetailsActivityHelperImpl
import com.samsung.knox.launcher.quickmenu.helper.ArrowPopupHorizontalPositionCalc
import com.samsung.knox.launcher.quickmenu.helper.ArrowPopupHorizontalPositionCalcImpl
import com.samsung.knox.launcher.quickmenu.helper.MenuItemHelperImpl
import com.samsung.knox.launcher.quickmenu.helper.MenuItemsHelper
import com.samsung.knox.launcher.quickmenu.helper.PopupPositionCalcForDownType
import com.samsung.knox.launcher.quickmenu.helper.PopupPositionCalcForNoneType
import com.samsung.knox.launcher.quickmenu.helper.PopupPositionCalcForUpType
import com.samsung.knox.launcher.quickmenu.helper.PopupUiHelper
import com.samsung.knox.launcher.quickmenu.helper.PopupUiHelperImpl
import com.samsung.knox.launcher.quickmenu.helper.QuickMenuPopupHelper
import com.samsung.knox.launcher.quickmenu.helper.QuickMenuPopupHelperImpl
import com.samsung.knox.launcher.quickmenu.interfaces.PopupPositionCalculator
import com.samsung.knox.launcher.quickmenu.type.PopupArrowType
import com.samsung.knox.launcher.quickmenu.view.QuickMenuPopup
import com.samsung.knox.launcher.quickmenu.view.QuickMenuPopupImpl
import com.samsung.knox.launcher.shortcut.ShortcutCreator
import com.samsung.knox.launcher.shortcut.ShortcutCreatorImpl
import com.samsung.knox.launcher.shortcut.ShortcutManagerHelper
import com.samsung.knox.launcher.shortcut.ShortcutManagerHelperImpl
import com.samsung.knox.launcher.shortcut.ShortcutUtilImpl
import com.samsung.knox.launcher.util.AndroidUiHelper
import com.samsung.knox.launcher.util.AndroidUiHelperImpl
import com.samsung.knox.launcher.util.AppConverter
import com.samsung.knox.launcher.util.AppConverterImpl
import com.samsung.knox.launcher.util.AppNameInputFilter
import com.samsung.knox.launcher.util.AppTimerHelper
import com.samsung.knox.launcher.util.AppTimerHelperImpl
import com.samsung.knox.launcher.util.FolderIconUpdaterImpl
import com.samsung.knox.launcher.util.FolderPreferenceUtil
import com.samsung.knox.launcher.util.FolderPreferenceUtilImpl
import com.samsung.knox.launcher.util.IconDrawableCache
import com.samsung.knox.launcher.util.IconDrawableCacheImpl
import com.samsung.knox.launcher.util.KeyEventHelper
import com.samsung.knox.launcher.util.KeyEventHelperImpl
import com.samsung.knox.launcher.util.RepositoryUtil
import com.samsung.knox.launcher.util.RepositoryUtilImpl
import com.samsung.knox.launcher.util.ResourcesHelper
import com.samsung.knox.launcher.util.ResourcesHelperImpl
import com.samsung.knox.launcher.util.ShortcutLauncher
import com.samsung.knox.launcher.util.ShortcutLauncherImpl
import com.samsung.knox.launcher.util.WindowManagerHelper
import com.samsung.knox.launcher.util.WindowManagerHelperImpl
import com.samsung.knox.launcher.wrapper.LauncherAppsWrapper
import com.samsung.knox.launcher.wrapper.LauncherAppsWrapperImpl
import com.samsung.knox.launcher.wrapper.SemBlurInfoWrapper
import com.samsung.knox.launcher.wrapper.SemBlurInfoWrapperImpl

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Implements KoinModule with two entry points, getModule for the definitions and injectionTest for
 * checking them. The class keeps no fields, so the two methods share nothing except the Koin
 * container that one registers into and the other reads from.
 */
class LauncherModule : KoinModule {

    /**
     * Returns true when all requests below succeed. A missing binding, a wrong parameter or a
     * throwing constructor sends the exception out of this method, so false is never returned. The
     * get calls resolve through the Koin instance this object is attached to, so the module from
     * getModule must already be loaded there before this runs. The activity argument is used only
     * as the parameter for ShortcutLauncher.
     */
    override fun injectionTest(activity: Activity): Boolean {
        // Resolves each definition once; the instance checks do not change the result.
        get<IconMaker>() is CustomizeIconMaker
        get<AppNameUpdate>() is AppNameUpdateImpl
        get<RepositoryUtil>() is RepositoryUtilImpl
        get<FolderPreferenceUtil>() is FolderPreferenceUtilImpl
        get<LauncherAppsCallbackHelper>() is LauncherAppsCallbackHelperImpl
        get<AppDetailsActivityHelper>() is AppDetailsActivityHelperImpl
        get<MenuItemsHelper>() is MenuItemHelperImpl
        get<QuickMenuPopup>() is QuickMenuPopupImpl
        get<QuickMenuPopupHelper>() is QuickMenuPopupHelperImpl
        get<BadgeProviderCountHelper>() is BadgeProviderCountHelperImpl
        // Ranking is bound to the framework class itself, so the check compares it with the same
        // type. The factory hands back a fresh, unpopulated Ranking for each request.
        get<NotificationListenerService.Ranking>() is NotificationListenerService.Ranking
        get<ActiveNotificationHelper>() is ActiveNotificationHelperImpl
        get<BadgeCountHelper> {
            // Order matters: provideBadgeCountHelper reads the list at index 0 and the RankingMap
            // at index 1, so the two values cannot be swapped. The map here is read from a newly
            // obtained Parcel with nothing written into it; it only fills the slot.
            parametersOf(
                emptyList<Any>(),
                NotificationListenerService.RankingMap.CREATOR.createFromParcel(Parcel.obtain())
            )
        } is BadgeCountHelperImpl
        get<BadgeFilter>() is BadgeFilterImpl
        get<LauncherAppsWrapper>() is LauncherAppsWrapperImpl
        get<AppConverter>() is AppConverterImpl
        // The test PackageFilter satisfies the single typed parameter that provideLoadPackageHelper
        // reads.
        get<LoadPackageHelper> { parametersOf(InjectionTestPackageFilter()) } is LoadPackageHelperImpl
        // The value passed here must be a CoroutineScope, because provideLauncherAppsHelper
        // reads index 0 as one.
        get<LauncherAppsHelper> { parametersOf(CoroutineScope(Job())) } is LauncherAppsHelperImpl
        get<PackageLoader>() is PackageLoaderImpl
        get<ShortcutCrossProfileCaller>() is ShortcutCrossProfileCallerImpl
        get<PackageLoaderCrossProfileCaller>() is PackageLoaderCrossProfileCallerImpl
        get<DebugScreenFactory>() is DebugScreenFactoryImpl
        get<ResourcesHelper>() is ResourcesHelperImpl
        get<AndroidUiHelper>() is AndroidUiHelperImpl
        get<WindowManagerHelper>() is WindowManagerHelperImpl
        get<PopupUiHelper>() is PopupUiHelperImpl
        get<SemBlurInfoWrapper>() is SemBlurInfoWrapperImpl
        get<ArrowPopupHorizontalPositionCalc>() is ArrowPopupHorizontalPositionCalcImpl
        // PopupPositionCalculator has three qualified bindings and no unqualified one, so the
        // qualifier must be passed. Each PopupArrowType value selects a different calculator
        // class.
        get<PopupPositionCalculator>(named(PopupArrowType.NONE)) is PopupPositionCalcForNoneType
        get<PopupPositionCalculator>(named(PopupArrowType.UP)) is PopupPositionCalcForUpType
        get<PopupPositionCalculator>(named(PopupArrowType.DOWN)) is PopupPositionCalcForDownType
        // Forwards the Activity given to injectionTest as ShortcutLauncher's single parameter, the
        // one provideShortcutLauncher reads at index 0.
        get<ShortcutLauncher> { parametersOf(activity) } is ShortcutLauncherImpl
        get<ShortcutCreator>() is ShortcutCreatorImpl
        get<ShortcutManagerHelper>() is ShortcutManagerHelperImpl
        get<HomeWorkHelper>() is HomeWorkHelperImpl
        get<KeyEventHelper>() is KeyEventHelperImpl
        // Each LauncherState binding takes one LauncherStateEventListener. The empty object
        // expressions compile only because that interface declares no abstract members, so they do
        // nothing beyond satisfying the parameter.
        get<LauncherState>(named(LauncherStateType.HomeIdle)) { parametersOf(object : LauncherStateEventListener {}) } is HomeIdle
        get<LauncherState>(named(LauncherStateType.EditMode)) { parametersOf(object : LauncherStateEventListener {}) } is EditMode
        get<LauncherState>(named(LauncherStateType.QuickMenu)) { parametersOf(object : LauncherStateEventListener {}) } is QuickMenu
        get<LauncherState>(named(LauncherStateType.Drag)) { parametersOf(object : LauncherStateEventListener {}) } is Drag
        get<LauncherState>(named(LauncherStateType.Selection)) { parametersOf(object : LauncherStateEventListener {}) } is Selection
        get<MoreOptionHelper>() is MoreOptionHelperImpl
        get<NoAppsHelper>() is NoAppsHelperImpl
        get<BottomBarLayoutHelper>() is BottomBarLayoutHelperImpl
        get<SelectionOptionHelper>() is SelectionOptionHelperImpl
        get<BadgeSettingsHelper>() is BadgeSettingsHelperImpl
        get<EditTextHelper>() is EditTextHelperImpl
        // provideAppNameInputFilter reads index 0 as an Int; the 0 here only satisfies that slot,
        // and requesting InputFilter with no parameter would leave index 0 empty.
        get<InputFilter> { parametersOf(0) } is AppNameInputFilter
        get<BitmapHelper>() is BitmapHelperImpl
        get<TitleHelper>() is TitleHelperImpl
        get<ItemRepository>() is ItemRepositoryImpl
        // The LauncherState for SelectionHelper is built directly as a HomeIdle rather than
        // requested from the container. A fault in the qualified state bindings therefore surfaces
        // on the state lines above, not here.
        get<SelectionHelper> { parametersOf(HomeIdle(object : LauncherStateEventListener {})) } is SelectionHelperImpl
        get<LauncherRecyclerViewHelper>() is LauncherRecyclerViewHelperImpl
        get<FolderIconHelper>() is FolderIconHelperImpl
        get<FolderHandler>() is FolderHandlerImpl
        get<FolderIconUpdater>() is FolderIconUpdaterImpl
        get<ScrollRecyclerViewHandler>() is ScrollRecyclerViewHandlerImpl
        get<MoveItemPositionHandler>() is MoveItemPositionHandlerImpl
        get<CollapseAppBarHandler>() is CollapseAppBarHandlerImpl
        get<LauncherOrderingHelper>() is LauncherOrderingHelperImpl
        get<DragEventLogger>() is DragEventLoggerImpl
        get<AppIconInfoSortingHelper>() is AppIconInfoSortingHelperImpl
        // Dump bindings are keyed by string qualifiers. Each string must match the one in
        // getModule exactly, since a different string names a different binding and the request
        // would find nothing.
        get<ModuleDump>(named("LauncherModule")) is LauncherModuleDump
        get<StatusDump>(named("profileItemsStatusDump")) is ProfileItemsStatusDump
        get<StatusDump>(named("customizeStatusDump")) is CustomizeStatusDump
        get<StatusDump>(named("launcherOrderingStatusDump")) is LauncherOrderingStatusDump
        // AppTimerHelper is the only single in the module. This request creates the shared
        // instance if no earlier request has, and later requests anywhere in the same Koin
        // instance receive that object.
        get<AppTimerHelper>() is AppTimerHelperImpl
        get<IconDrawableCache>() is IconDrawableCacheImpl
        get<HideAppsHelper>() is HideAppsHelperImpl
        get<PopOverHelper>() is PopOverHelperImpl
        // Reached only when none of the requests above threw.
        return true
    }

    /**
     * Builds a new Koin Module on each call. Bindings are keyed by the type argument plus an
     * optional qualifier, not by the implementation class, so consumers must ask for the
     * interface. Each definition lambda runs with the resolving Scope as receiver and the caller's
     * ParametersHolder as it, and forwards both unchanged to a provide function.
     */
    override fun getModule(): Module = module {
        factory<IconMaker> { provideIconMaker(this, it) }
        factory<AppNameUpdate> { provideAppNameUpdate(this, it) }
        factory<RepositoryUtil> { provideRepositoryUtil(this, it) }
        factory<FolderPreferenceUtil> { provideFolderPreferenceUtil(this, it) }
        factory<LauncherAppsCallbackHelper> { provideLauncherAppsCallbackHelper(this, it) }
        factory<KeyEventHelper> { provideKeyEventHelper(this, it) }
        factory<PopOverHelper> { providePopOverHelper(this, it) }
        factory<AppDetailsActivityHelper> { provideAppDetailsActivityHelper(this, it) }
        // MenuItemsHelper is a separate, unqualified binding from the two qualified MenuItemHelper
        // bindings further down; a request for one never returns the other.
        factory<MenuItemsHelper> { provideMenuItemsHelper(this, it) }
        factory<QuickMenuPopup> { provideQuickMenuPopup(this, it) }
        factory<QuickMenuPopupHelper> { provideQuickMenuPopupHelper(this, it) }
        factory<BadgeProviderCountHelper> { provideBadgeProviderCountHelper(this, it) }
        // Binds an Android framework class directly. Because it is a factory, state written into
        // one requested Ranking is not seen by another caller's.
        factory<NotificationListenerService.Ranking> { provideRanking(this, it) }
        factory<ActiveNotificationHelper> { provideActiveNotificationHelper(this, it) }
        // Requires two parameters, a List at index 0 and a NotificationListenerService.RankingMap
        // at index 1; a request without them leaves the slots empty.
        factory<BadgeCountHelper> { provideBadgeCountHelper(this, it) }
        factory<BadgeFilter> { provideBadgeFilter(this, it) }
        factory<BadgeUpdateHelper> { provideBadgeUpdateHelper(this, it) }
        factory<LauncherAppsWrapper> { provideLauncherAppsWrapper(this, it) }
        factory<AppConverter> { provideAppConverter(this, it) }
        // Requires one PackageFilter at index 0; a plain get<LoadPackageHelper>() supplies none.
        factory<LoadPackageHelper> { provideLoadPackageHelper(this, it) }
        // Callers must supply a CoroutineScope as the only parameter.
        factory<LauncherAppsHelper> { provideLauncherAppsHelper(this, it) }
        factory<PackageLoader> { providePackageLoader(this, it) }
        factory<ShortcutCrossProfileCaller> { provideShortcutCrossProfileCaller(this, it) }
        factory<PackageLoaderCrossProfileCaller> { providePackageLoaderCrossProfileCaller(this, it) }
        factory<DebugScreenFactory> { provideDebugScreenFactory(this, it) }
        factory<ResourcesHelper> { provideResourcesHelper(this, it) }
        factory<AndroidUiHelper> { provideAndroidUiHelper(this, it) }
        factory<WindowManagerHelper> { provideWindowManagerHelper(this, it) }
        factory<PopupUiHelper> { providePopupUiHelper(this, it) }
        factory<SemBlurInfoWrapper> { provideSemBlurInfoWrapper(this, it) }
        factory<ArrowPopupHorizontalPositionCalc> { provideArrowPopupHorizontalPositionCalc(this, it) }
        // Three bindings of one type, told apart only by PopupArrowType qualifiers. Requesting the
        // type without a qualifier matches none of them.
        factory<PopupPositionCalculator>(named(PopupArrowType.NONE)) { provideNoneTypePopupPositionCalculator(this, it) }
        factory<PopupPositionCalculator>(named(PopupArrowType.UP)) { provideUpTypePopupPositionCalculator(this, it) }
        factory<PopupPositionCalculator>(named(PopupArrowType.DOWN)) { provideDownTypePopupPositionCalculator(this, it) }
        factory<ShortcutUtil> { provideShortcutUtil(this, it) }
        // Requires the Activity at index 0, so each ShortcutLauncher is tied to the Activity its
        // caller passes.
        factory<ShortcutLauncher> { provideShortcutLauncher(this, it) }
        factory<ShortcutCreator> { provideShortcutCreator(this, it) }
        factory<ShortcutManagerHelper> { provideShortcutManagerHelper(this, it) }
        // The single binding: the first request creates the AppTimerHelper and each later request
        // in the same Koin instance returns that object. All other bindings in this module build a
        // new object per request.
        single<AppTimerHelper> { provideAppTimerHelper(this, it) }
        factory<IconDrawableCache> { provideIconDrawableCache(this, it) }
        // Five LauncherState bindings keyed by LauncherStateType. Each requires a
        // LauncherStateEventListener parameter, so every state obtained here is tied to the
        // listener passed with its own request.
        factory<LauncherState>(named(LauncherStateType.HomeIdle)) { provideHomeIdleState(this, it) }
        factory<LauncherState>(named(LauncherStateType.EditMode)) { provideEditModeState(this, it) }
        factory<LauncherState>(named(LauncherStateType.QuickMenu)) { provideQuickMenuState(this, it) }
        factory<LauncherState>(named(LauncherStateType.Drag)) { provideDragState(this, it) }
        factory<LauncherState>(named(LauncherStateType.Selection)) { provideSelectionState(this, it) }
        factory<MoreOptionHelper> { provideMoreOptionHelper(this, it) }
        // Home and folder screens get different MenuItemHelper implementations through
        // HomeViewModelType qualifiers; there is no unqualified MenuItemHelper binding.
        factory<MenuItemHelper>(named(HomeViewModelType.Home)) { provideHomeMenuItemHelper(this, it) }
        factory<MenuItemHelper>(named(HomeViewModelType.Folder)) { provideMenuItemHelperFolder(this, it) }
        factory<NoAppsHelper> { provideNoAppsHelper(this, it) }
        factory<BottomBarLayoutHelper> { provideBottomBarLayoutHelper(this, it) }
        factory<SelectionOptionHelper> { provideSelectionOptionHelper(this, it) }
        factory<BadgeSettingsHelper> { provideBadgeSettingsHelper(this, it) }
        factory<EditTextHelper> { provideEditTextHelper(this, it) }
        // The only InputFilter binding in the module, unqualified; it needs an Int at index 0.
        factory<InputFilter> { provideAppNameInputFilter(this, it) }
        factory<TitleHelper> { provideTitleHelper(this, it) }
        factory<ItemRepository> { provideItemRepository(this, it) }
        // Needs a LauncherState at index 0 that the caller already holds, for example one obtained
        // from the qualified state bindings above.
        factory<SelectionHelper> { provideSelectionHelper(this, it) }
        factory<BitmapHelper> { provideBitmapHelper(this, it) }
        factory<FolderIconHelper> { provideFolderIconHelper(this, it) }
        factory<LauncherRecyclerViewHelper> { provideLauncherRecyclerViewHelper(this, it) }
        factory<FolderIdGenerator> { provideFolderIdGenerator(this, it) }
        factory<FolderHandler> { provideFolderHandler(this, it) }
        factory<FolderIconUpdater> { provideFolderIconUpdater(this, it) }
        factory<ScrollRecyclerViewHandler> { provideScrollRecyclerViewHandler(this, it) }
        factory<MoveItemPositionHandler> { provideMoveItemPositionHandler(this, it) }
        factory<CollapseAppBarHandler> { provideCollapseAppBarHandler(this, it) }
        factory<LauncherOrderingHelper> { provideLauncherOrderingHelper(this, it) }
        factory<DragEventLogger> { provideDragEventLogger(this, it) }
        factory<AppIconInfoSortingHelper> { provideAppIconInfoSortingHelper(this, it) }
        // ModuleDump and StatusDump are told apart by string qualifiers. Three StatusDump
        // implementations share one type, so a StatusDump request must name one of
        // profileItemsStatusDump, customizeStatusDump or launcherOrderingStatusDump.
        factory<ModuleDump>(named("LauncherModule")) { provideModuleDump(this, it) }
        factory<StatusDump>(named("profileItemsStatusDump")) { provideProfileItemsStatusDump(this, it) }
        factory<StatusDump>(named("customizeStatusDump")) { provideCustomizeStatusDump(this, it) }
        factory<StatusDump>(named("launcherOrderingStatusDump")) { provideLauncherOrderingStatusDump(this, it) }
        factory<HomeWorkHelper> { provideHomeWorkHelper(this, it) }
        factory<HideAppsHelper> { provideHideAppsHelper(this, it) }
        // Registered through the androidx viewModel DSL and keyed by each provider's return type.
        // None of these six providers reads parameters.
        viewModel { provideHomeViewModel(this, it) }
        viewModel { provideFolderViewModel(this, it) }
        viewModel { provideLauncherStateViewModel(this, it) }
        viewModel { provideLayoutViewModel(this, it) }
        viewModel { providePackageViewModel(this, it) }
        viewModel { provideLoginViewModel(this, it) }
    }

    /**
     * The module parameter of each provider is the resolving Scope, not a Koin Module. No provider
     * in this class reads from it, and providers without an elementAt call ignore any values
     * passed in it.
     */
    private fun provideFolderIdGenerator(module: Scope, it: ParametersHolder): FolderIdGenerator {
        return FolderIdGeneratorImpl()
    }

    /**
     * The IconMaker binding is served by CustomizeIconMaker, whose name does not follow the Impl
     * pattern used by most other bindings.
     */
    private fun provideIconMaker(module: Scope, it: ParametersHolder): IconMaker {
        return CustomizeIconMaker()
    }

    private fun provideLauncherAppsCallbackHelper(
        module: Scope,
        it: ParametersHolder
    ): LauncherAppsCallbackHelper {
        return LauncherAppsCallbackHelperImpl()
    }

    private fun provideAppNameUpdate(module: Scope, it: ParametersHolder): AppNameUpdate {
        return AppNameUpdateImpl()
    }

    private fun provideRepositoryUtil(module: Scope, it: ParametersHolder): RepositoryUtil {
        return RepositoryUtilImpl()
    }

    private fun provideFolderPreferenceUtil(
        module: Scope,
        it: ParametersHolder
    ): FolderPreferenceUtil {
        return FolderPreferenceUtilImpl()
    }

    private fun provideKeyEventHelper(module: Scope, it: ParametersHolder): KeyEventHelper {
        return KeyEventHelperImpl()
    }

    private fun providePopOverHelper(module: Scope, it: ParametersHolder): PopOverHelper {
        return PopOverHelperImpl()
    }

    private fun provideAppDetailsActivityHelper(
        module: Scope,
        it: ParametersHolder
    ): AppDetailsActivityHelper {
        return AppDetailsActivityHelperImpl()
    }

    private fun provideMenuItemsHelper(module: Scope, it: ParametersHolder): MenuItemsHelper {
        return MenuItemHelperImpl()
    }

    private fun provideQuickMenuPopup(module: Scope, it: ParametersHolder): QuickMenuPopup {
        return QuickMenuPopupImpl()
    }

    private fun provideQuickMenuPopupHelper(
        module: Scope,
        it: ParametersHolder
    ): QuickMenuPopupHelper {
        return QuickMenuPopupHelperImpl()
    }

    private fun provideBadgeProviderCountHelper(
        module: Scope,
        it: ParametersHolder
    ): BadgeProviderCountHelper {
        return BadgeProviderCountHelperImpl()
    }

    private fun provideRanking(module: Scope, it: ParametersHolder): NotificationListenerService.Ranking {
        // Uses the public no-argument Ranking constructor, so the result carries no notification
        // data until it is populated elsewhere.
        return NotificationListenerService.Ranking()
    }

    private fun provideActiveNotificationHelper(
        module: Scope,
        it: ParametersHolder
    ): ActiveNotificationHelper {
        return ActiveNotificationHelperImpl()
    }

    private fun provideBadgeCountHelper(
        module: Scope,
        it: ParametersHolder
    ): BadgeCountHelper {
        // Reads parameters by position. With parametersOf(list, rankingMap), index 0 yields the
        // list and index 1 the map. Only List::class is given, so the list's element type is not
        // checked at this point.
        return BadgeCountHelperImpl(
            it.elementAt(0, List::class),
            it.elementAt(1, NotificationListenerService.RankingMap::class)
        )
    }

    private fun provideBadgeFilter(
        module: Scope,
        it: ParametersHolder
    ): BadgeFilter {
        return BadgeFilterImpl()
    }

    private fun provideBadgeUpdateHelper(
        module: Scope,
        it: ParametersHolder
    ): BadgeUpdateHelper {
        return BadgeUpdateHelperImpl()
    }

    private fun provideLauncherAppsWrapper(
        module: Scope,
        it: ParametersHolder
    ): LauncherAppsWrapper {
        return LauncherAppsWrapperImpl()
    }

    private fun provideAppConverter(module: Scope, it: ParametersHolder): AppConverter {
        return AppConverterImpl()
    }

    private fun provideLoadPackageHelper(
        module: Scope,
        it: ParametersHolder
    ): LoadPackageHelper {
        // Passes the caller's PackageFilter straight to the constructor; injectionTest supplies an
        // InjectionTestPackageFilter for this slot.
        return LoadPackageHelperImpl(
            it.elementAt(0, PackageFilter::class)
        )
    }

    /**
     * Index 0 must be a CoroutineScope, otherwise resolution throws.
     */
    private fun provideLauncherAppsHelper(
        module: Scope,
        it: ParametersHolder
    ): LauncherAppsHelper {
        return LauncherAppsHelperImpl(
            it.elementAt(0, CoroutineScope::class)
        )
    }

    private fun providePackageLoader(module: Scope, it: ParametersHolder): PackageLoader {
        return PackageLoaderImpl()
    }

    private fun provideShortcutCrossProfileCaller(
        module: Scope,
        it: ParametersHolder
    ): ShortcutCrossProfileCaller {
        return ShortcutCrossProfileCallerImpl()
    }

    private fun providePackageLoaderCrossProfileCaller(
        module: Scope,
        it: ParametersHolder
    ): PackageLoaderCrossProfileCaller {
        return PackageLoaderCrossProfileCallerImpl()
    }

    private fun provideDebugScreenFactory(
        module: Scope,
        it: ParametersHolder
    ): DebugScreenFactory {
        return DebugScreenFactoryImpl()
    }

    private fun provideResourcesHelper(module: Scope, it: ParametersHolder): ResourcesHelper {
        return ResourcesHelperImpl()
    }

    private fun provideAndroidUiHelper(module: Scope, it: ParametersHolder): AndroidUiHelper {
        return AndroidUiHelperImpl()
    }

    private fun provideWindowManagerHelper(
        module: Scope,
        it: ParametersHolder
    ): WindowManagerHelper {
        return WindowManagerHelperImpl()
    }

    private fun providePopupUiHelper(module: Scope, it: ParametersHolder): PopupUiHelper {
        return PopupUiHelperImpl()
    }

    private fun provideSemBlurInfoWrapper(
        module: Scope,
        it: ParametersHolder
    ): SemBlurInfoWrapper {
        return SemBlurInfoWrapperImpl()
    }

    private fun provideArrowPopupHorizontalPositionCalc(
        module: Scope,
        it: ParametersHolder
    ): ArrowPopupHorizontalPositionCalc {
        return ArrowPopupHorizontalPositionCalcImpl()
    }

    private fun provideNoneTypePopupPositionCalculator(
        module: Scope,
        it: ParametersHolder
    ): PopupPositionCalculator {
        return PopupPositionCalcForNoneType()
    }

    private fun provideUpTypePopupPositionCalculator(
        module: Scope,
        it: ParametersHolder
    ): PopupPositionCalculator {
        return PopupPositionCalcForUpType()
    }

    private fun provideDownTypePopupPositionCalculator(
        module: Scope,
        it: ParametersHolder
    ): PopupPositionCalculator {
        return PopupPositionCalcForDownType()
    }

    private fun provideShortcutUtil(
        module: Scope,
        it: ParametersHolder
    ): ShortcutUtil {
        // Serves ShortcutUtil, a type from the common helper package, with an implementation from
        // the launcher's shortcut package, so common code can obtain it by its interface alone.
        return ShortcutUtilImpl()
    }

    private fun provideShortcutLauncher(
        module: Scope,
        it: ParametersHolder
    ): ShortcutLauncher {
        // The Activity comes from the request, so each ShortcutLauncher holds whichever Activity
        // its caller passed, and that Activity is needed at every request.
        return ShortcutLauncherImpl(
            it.elementAt(0, Activity::class)
        )
    }

    private fun provideShortcutCreator(
        module: Scope,
        it: ParametersHolder
    ): ShortcutCreator {
        return ShortcutCreatorImpl()
    }

    private fun provideShortcutManagerHelper(
        module: Scope,
        it: ParametersHolder
    ): ShortcutManagerHelper {
        return ShortcutManagerHelperImpl()
    }

    private fun provideAppTimerHelper(module: Scope, it: ParametersHolder): AppTimerHelper {
        // Runs once per Koin instance, at the first request for AppTimerHelper, because its
        // binding is a single.
        return AppTimerHelperImpl()
    }

    private fun provideIconDrawableCache(module: Scope, it: ParametersHolder): IconDrawableCache {
        // Bound as a factory, so each request builds a separate IconDrawableCacheImpl, and
        // whatever one instance holds is not shared with instances from other requests.
        return IconDrawableCacheImpl()
    }

    private fun provideHomeIdleState(module: Scope, it: ParametersHolder): LauncherState {
        // The five state providers follow one pattern: they read the listener at index 0 and
        // construct the state class directly. They differ only in the class built and the
        // LauncherStateType qualifier.
        return HomeIdle(it.elementAt(0, LauncherStateEventListener::class))
    }

    private fun provideEditModeState(module: Scope, it: ParametersHolder): LauncherState {
        // Same single listener slot as HomeIdle; reached through LauncherStateType.EditMode.
        return EditMode(it.elementAt(0, LauncherStateEventListener::class))
    }

    private fun provideQuickMenuState(module: Scope, it: ParametersHolder): LauncherState {
        // Reached through LauncherStateType.QuickMenu; the listener comes from the request.
        return QuickMenu(it.elementAt(0, LauncherStateEventListener::class))
    }

    private fun provideDragState(module: Scope, it: ParametersHolder): LauncherState {
        // Reached through LauncherStateType.Drag; the listener comes from the request.
        return Drag(it.elementAt(0, LauncherStateEventListener::class))
    }

    private fun provideSelectionState(module: Scope, it: ParametersHolder): LauncherState {
        // Reached through LauncherStateType.Selection; the listener comes from the request.
        return Selection(it.elementAt(0, LauncherStateEventListener::class))
    }

    private fun provideMoreOptionHelper(module: Scope, it: ParametersHolder): MoreOptionHelper {
        return MoreOptionHelperImpl()
    }

    private fun provideHomeMenuItemHelper(
        module: Scope,
        it: ParametersHolder
    ): MenuItemHelper {
        // Served for the HomeViewModelType.Home qualifier.
        return HomeMenuItemHelper()
    }

    private fun provideMenuItemHelperFolder(
        module: Scope,
        it: ParametersHolder
    ): MenuItemHelper {
        // Served for the HomeViewModelType.Folder qualifier.
        return FolderMenuItemHelper()
    }

    private fun provideNoAppsHelper(module: Scope, it: ParametersHolder): NoAppsHelper {
        return NoAppsHelperImpl()
    }

    private fun provideBottomBarLayoutHelper(
        module: Scope,
        it: ParametersHolder
    ): BottomBarLayoutHelper {
        return BottomBarLayoutHelperImpl()
    }

    private fun provideSelectionOptionHelper(
        module: Scope,
        it: ParametersHolder
    ): SelectionOptionHelper {
        return SelectionOptionHelperImpl()
    }

    private fun provideBadgeSettingsHelper(
        module: Scope,
        it: ParametersHolder
    ): BadgeSettingsHelper {
        return BadgeSettingsHelperImpl()
    }

    private fun provideEditTextHelper(module: Scope, it: ParametersHolder): EditTextHelper {
        return EditTextHelperImpl()
    }

    private fun provideAppNameInputFilter(module: Scope, it: ParametersHolder): InputFilter {
        // Forwards the Int at index 0 to AppNameInputFilter unchanged. For example,
        // injectionTest's parametersOf(0) builds AppNameInputFilter(0).
        return AppNameInputFilter(
            it.elementAt(0, Int::class)
        )
    }

    private fun provideTitleHelper(module: Scope, it: ParametersHolder): TitleHelper {
        return TitleHelperImpl()
    }

    private fun provideItemRepository(module: Scope, it: ParametersHolder): ItemRepository {
        return ItemRepositoryImpl()
    }

    private fun provideSelectionHelper(module: Scope, it: ParametersHolder): SelectionHelper {
        // The helper receives the state object the caller passed, not one resolved here, so it
        // works with the same instance the caller holds.
        return SelectionHelperImpl(
            it.elementAt(0, LauncherState::class)
        )
    }

    private fun provideBitmapHelper(module: Scope, it: ParametersHolder): BitmapHelper {
        return BitmapHelperImpl()
    }

    private fun provideFolderIconHelper(
        module: Scope,
        it: ParametersHolder
    ): FolderIconHelper {
        return FolderIconHelperImpl()
    }

    private fun provideLauncherRecyclerViewHelper(
        module: Scope,
        it: ParametersHolder
    ): LauncherRecyclerViewHelper {
        return LauncherRecyclerViewHelperImpl()
    }

    private fun provideFolderHandler(module: Scope, it: ParametersHolder): FolderHandler {
        return FolderHandlerImpl()
    }

    private fun provideFolderIconUpdater(
        module: Scope,
        it: ParametersHolder
    ): FolderIconUpdater {
        return FolderIconUpdaterImpl()
    }

    private fun provideScrollRecyclerViewHandler(
        module: Scope,
        it: ParametersHolder
    ): ScrollRecyclerViewHandler {
        return ScrollRecyclerViewHandlerImpl()
    }

    private fun provideMoveItemPositionHandler(
        module: Scope,
        it: ParametersHolder
    ): MoveItemPositionHandler {
        return MoveItemPositionHandlerImpl()
    }

    private fun provideCollapseAppBarHandler(
        module: Scope,
        it: ParametersHolder
    ): CollapseAppBarHandler {
        return CollapseAppBarHandlerImpl()
    }

    private fun provideLauncherOrderingHelper(
        module: Scope,
        it: ParametersHolder
    ): LauncherOrderingHelper {
        return LauncherOrderingHelperImpl()
    }

    private fun provideDragEventLogger(
        module: Scope,
        it: ParametersHolder
    ): DragEventLogger {
        return DragEventLoggerImpl()
    }

    private fun provideAppIconInfoSortingHelper(
        module: Scope,
        it: ParametersHolder
    ): AppIconInfoSortingHelper {
        return AppIconInfoSortingHelperImpl()
    }

    private fun provideModuleDump(
        module: Scope,
        it: ParametersHolder
    ): ModuleDump {
        // Served for the string qualifier LauncherModule.
        return LauncherModuleDump()
    }

    private fun provideProfileItemsStatusDump(
        module: Scope,
        it: ParametersHolder
    ): StatusDump {
        // Served for the string qualifier profileItemsStatusDump.
        return ProfileItemsStatusDump()
    }

    private fun provideCustomizeStatusDump(
        module: Scope,
        it: ParametersHolder
    ): StatusDump {
        // Served for the string qualifier customizeStatusDump.
        return CustomizeStatusDump()
    }

    private fun provideLauncherOrderingStatusDump(
        module: Scope,
        it: ParametersHolder
    ): StatusDump {
        // Served for the string qualifier launcherOrderingStatusDump.
        return LauncherOrderingStatusDump()
    }

    private fun provideHomeWorkHelper(module: Scope, it: ParametersHolder): HomeWorkHelper {
        return HomeWorkHelperImpl()
    }

    private fun provideHideAppsHelper(module: Scope, it: ParametersHolder): HideAppsHelper {
        return HideAppsHelperImpl()
    }

    private fun provideLauncherStateViewModel(
        module: Scope,
        it: ParametersHolder
    ): LauncherStateViewModel {
        // The view models here are built with no arguments, so any parameters passed with a
        // viewModel request are ignored.
        return LauncherStateViewModel()
    }

    private fun provideHomeViewModel(module: Scope, it: ParametersHolder): HomeViewModel {
        return HomeViewModel()
    }

    private fun provideFolderViewModel(module: Scope, it: ParametersHolder): FolderViewModel {
        return FolderViewModel()
    }

    private fun provideLayoutViewModel(module: Scope, it: ParametersHolder): LayoutViewModel {
        return LayoutViewModel()
    }

    private fun providePackageViewModel(module: Scope, it: ParametersHolder): PackageViewModel {
        return PackageViewModel()
    }

    private fun provideLoginViewModel(module: Scope, it: ParametersHolder): LoginViewModel {
        return LoginViewModel()
    }
}
