/*
 * Holds the launcher's app grid state and turns the repository's app list into pages sized by the
 * grid's column and row count. The UI talks to it mostly through one-shot Event LiveData: launch,
 * uninstall, disable, private mode, page and selection changes. Posting to pagesTrigger makes
 * pagedAppsData switch to a fresh createAppListLiveData source, which refreshes the apps list and
 * posts pagesLiveData. Checked apps are gathered by collectCheckedApps, sorted by uninstall type
 * and handled one at a time through currentApp and performUninstallAction. updateGridSize must
 * record a nonzero grid before pages are built; until then the app list is passed through
 * unchanged.
 */
package com.samsung.knox.launcher.viewmodel

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.common.model.App
import com.samsung.knox.common.model.UninstallType
import com.samsung.knox.common.util.CommonIntentUtil
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.util.device.CscFeatureUtil
import com.samsung.knox.common.util.device.PersonaManagerUtil
import com.samsung.knox.common.util.ui.isSemDesktopModeEnabled
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import grid.GridPage
import input.isButtonEvent
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import repository.AppActionRepository
import repository.AppListRepository
import repository.BadgeManager
import repository.GridLayout
import repository.LayoutCalculator
import repository.SettingsRepository
import repository.UninstallTypeRepository
import update.AppUpdateFinisher
import java.util.Comparator
import kotlin.LazyThreadSafetyMode
import kotlin.math.min

/**
 * Also a lifecycle observer: when the registered owner starts, the badges are initialized.
 */
class LauncherViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {

    private val tag = this::class.java.simpleName

    /**
     * Each dependency is resolved from Koin on first access, and synchronized laziness resolves it
     * once even under concurrent first reads. History is looked up by the "applicationHistory"
     * qualifier.
     */
    private val historyLazy = inject<History>(named("applicationHistory"),
        mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val appListRepositoryLazy =
        inject<AppListRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val uninstallTypeLazy =
        inject<UninstallTypeRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val actionLazy =
        inject<AppActionRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val gridLayoutLazy =
        inject<GridLayout>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val appUpdateFinisherLazy =
        inject<AppUpdateFinisher>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val configurationLazy =
        inject<ConfigurationWrapper>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val layoutCalculatorLazy =
        inject<LayoutCalculator>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val personaManagerLazy =
        inject<PersonaManagerUtil>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val badgeManagerLazy =
        inject<BadgeManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val settingsLazy =
        inject<SettingsRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val debugFeatureLazy =
        inject<DebugFeature>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * The page LiveData is created only when pagesLiveData is first read.
     */
    private val pagesLazy = lazy { MutableLiveData<List<GridPage>>() }

    val appListRepository: AppListRepository get() = appListRepositoryLazy.value
    val appUpdateFinisher: AppUpdateFinisher get() = appUpdateFinisherLazy.value
    val layoutCalculator: LayoutCalculator get() = layoutCalculatorLazy.value
    val gridLayout: GridLayout get() = gridLayoutLazy.value
    val debugFeature: DebugFeature get() = debugFeatureLazy.value
    val uninstallTypeRepository: UninstallTypeRepository get() = uninstallTypeLazy.value

    val history: History get() = historyLazy.value
    val personaManager: PersonaManagerUtil get() = personaManagerLazy.value
    val badgeManager: BadgeManager get() = badgeManagerLazy.value

    /**
     * Target of the uninstall and disable actions. An empty App() means nothing is current, and
     * several reset methods restore it.
     */
    var currentApp: App = App()

    var selectedApp: App? = null

    /**
     * Set by updateMotionEvent and read only by onAppClicked through isButtonEvent(0).
     */
    private var lastMotionEvent: MotionEvent? = null

    val configuration: ConfigurationWrapper get() = configurationLazy.value

    /**
     * The getters below read these values with peekContent. setSelectedApps sets desktopModeEvent
     * to true, and clearSelectedApp sets it back to false.
     */
    val desktopModeEvent = MutableLiveData(Event(false))
    val appSelectedEvent = MutableLiveData<Event<App>>()
    val checkingModeEvent = MutableLiveData(Event(false))
    val dragStateEvent = MutableLiveData(Event(false))
    val startQuickEvent = MutableLiveData<Event<Boolean>>()

    val privateModeEvent = MutableLiveData<Event<Boolean>>()
    val launchIntentEvent = MutableLiveData<Event<Intent>>()

    val currentPageEvent = MutableLiveData<Event<Int>>()
    val deleteIntentEvent = MutableLiveData<Event<Intent>>()

    val disableIntentEvent = MutableLiveData<Event<Intent>>()
    val appsChangedEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent = MutableLiveData<Event<Unit>>()

    val checkToggledEvent = MutableLiveData<Event<Unit>>()

    val privateModeRequestEvent = MutableLiveData<Event<Int>>()

    /**
     * Filled by collectCheckedApps and ordered by uninstall type.
     */
    val selectedApps = mutableListOf<App>()

    /**
     * Replaced by each page rebuild. The check flags are kept on these instances and carried over
     * by id.
     */
    val apps = mutableListOf<App>()
    /**
     * Stays 0 until updateGridSize runs. While it is 0, no pages are built.
     */
    private var gridColumns = 0
    private var gridRows = 0
    private val pagesTrigger = MutableLiveData(Unit)
    var selectedIndex = -1

    var focusIndex = -1

    /**
     * For example, 5 columns and 6 rows give 30. The result is 0 before updateGridSize.
     */
    fun getGridCapacity() = gridColumns * gridRows

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        badgeManager.initBadge()

    }

    /**
     * Any exception raised while refreshing the app is written to history instead of propagating.
     */
    fun startQuick(app: App) {
        try {
            refreshSelectedApp(app)
            startQuickEvent.postValue(Event(true))
        } catch (e: Exception) {
            val message = e.message
            history.t(e)
            history.e(tag, "startQuick() - exception[$message]")
        }
    }

    fun isSemDesktop() = desktopModeEvent.value?.peekContent() ?: false

    fun isCheckingMode() = checkingModeEvent.value?.peekContent() ?: false

    /**
     * Returns false while the desktop flag is set. When the configuration has desktop mode enabled
     * and the last touch was a button event, the app is selected rather than quick-started.
     */
    fun onAppClicked(app: App): Boolean {
        if (isSemDesktop()) return false

        if (configuration.isSemDesktopModeEnabled() &&
            lastMotionEvent?.isButtonEvent(0) == true
        ) {
            refreshSelectedApp(app)
            appSelectedEvent.postValue(Event(app))
            return true
        }

        startQuick(app)
        return true
    }

    fun isPrivateMode() = privateModeEvent.value?.peekContent() ?: false

    /**
     * Returns the id of the first app with the package, or -1 when none has it.
     */
    fun findAppIdByPackage(packageName: String): Int {
        for (app in apps)
            if (app.packageName == packageName) {
                history.d(tag, "Find ${app.label}")
                return app.id
            }
        return -1
    }

    fun getCurrentUninstallType() = uninstallTypeRepository.getUninstallType(currentApp)

    /**
     * Uses setValue, so it must be called on the main thread. Most other setters use postValue, so
     * reading .value right after them still shows the old value.
     */
    fun setCurrentPage(page: Int) {
        currentPageEvent.value = Event(page)
    }

    /**
     * Stops at page 0. For example, 2 becomes 1, while 0 stays unchanged.
     */
    fun decrementPage() {
        val currentIndex = currentPageEvent.value?.peekContent() ?: 0
        if (currentIndex != 0) currentPageEvent.postValue(Event(currentIndex - 1))
    }

    /**
     * The upper bound is the last page index, and it is 0 when no pages exist. For example, with 3
     * pages, index 2 does not move.
     */
    fun incrementPage() {
        val currentIndex = currentPageEvent.value?.peekContent() ?: 0
        if (currentIndex != (pagesLiveData.value?.size ?: 1) - 1) {
            currentPageEvent.postValue(Event(currentIndex + 1))
        }
    }

    /**
     * Order matters: dialogs are reset, then checking mode begins. While checking mode is on, the
     * app list source returns the frozen apps list.
     */
    fun startEditing() {
        resetDialogState()
        checkingModeEvent.value = Event(true)
        appUpdateFinisher.start()
    }

    fun resetDialogState() {
        startQuickEvent.postValue(Event(false))
        dragStateEvent.postValue(Event(false))
    }

    /**
     * A rebuild is requested only when an earlier size existed and it changed. The first call,
     * made while gridColumns is 0, just records the size. postValue runs later, so the new sizes
     * are already stored when the pages are rebuilt.
     */
    fun updateGridSize() {
        val (columns, rows) = gridLayout.calculate()

        if (gridColumns != 0 && (gridColumns != columns || gridRows != rows)) {
            notifyGridChanged()
        }
        gridColumns = columns
        gridRows = rows
    }

    /**
     * The update runs in viewModelScope and is cancelled when the ViewModel is cleared.
     */
    fun requestAppListUpdate(appList: List<App>) {
        viewModelScope.launch {
            appListRepository.updateAppList(appList)
        }
    }

    fun notifyGridChanged() {
        pagesTrigger.postValue(Unit)
    }


    fun selectAppsById(appId: Int) {
        val appsById = apps.filter { it.id == appId }
        setSelectedApps(appsById)
    }

    /**
     * Allowed only inside a secure folder. In checking mode, the current app, compared with
     * equals, cannot be removed.
     */
    fun canRemoveApp(app: App): Boolean {
        val isCheckingMode = checkingModeEvent.value?.peekContent() ?: false
        return personaManager.isSecureFolder && (!isCheckingMode || app != currentApp)
    }


    /**
     * Needs both the feature flag and the app to be present in apps, then posts that app's id.
     */
    fun requestPrivateModeApp() {
        if (!get<CscFeatureUtil>().isSupportPrivateMode()) {
            history.d(tag, "is not support private mode")
            return
        }
        val findAppId = findAppIdByPackage("com.samsung.android.aliveprivacy")
        if (findAppId == -1) {
            history.d(tag, "has not content suggestion app")
            return
        }
        privateModeRequestEvent.postValue(Event(findAppId))
    }

    fun emitDisable() {
        disableIntentEvent.value = Event(createDisableIntent())
    }

    fun emitAppsChanged() {
        appsChangedEvent.value = Event(Unit)
    }

    // Takes the single list entry with the same id as the current app.
    fun refreshSelectedApp(app: App) {
        // When no entry, or more than one entry, has the id, nothing changes. The list's own
        // instance becomes currentApp, so later flag edits reach the grid's list.
        apps.singleOrNull { it.id == app.id }?.let {
            it.uninstallType = uninstallTypeRepository.getUninstallType(app)
            currentApp = it
        }
    }

    /**
     * The data URI carries the package name, with the activity name as the fragment. The intent is
     * delivered synchronously through setValue.
     */
    fun requestUninstall() {
        val intent = Intent().apply {
            action = Intent.ACTION_DELETE
            data = Uri.fromParts("package", currentApp.packageName, currentApp.activityName)
            flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            putExtra(Intent.EXTRA_USER, 0)
        }
        deleteIntentEvent.value = Event(intent)
    }

    /**
     * end() is called without waiting for the coroutine, so it can run before updateAppList and
     * updateFinish complete.
     */
    fun onActionDragEnded(appList: List<App>) {
        resetSelection()
        viewModelScope.launch {
            appListRepository.updateAppList(appList)
            appUpdateFinisher.updateFinish()
        }
        appUpdateFinisher.end()
    }

    fun resetSelection() {
        checkingModeEvent.postValue(Event(false))
        selectedApp = null
        focusIndex = -1
        currentApp = App()
    }

    /**
     * Returns early if no app is checked. Otherwise it clears the desktop flag and currentApp,
     * then copies the checked apps in uninstall type order.
     */
    fun collectCheckedApps() {
        if (apps.none { it.isChecked }) return

        clearSelectedApp()

        selectedApps.clear()
        selectedApps.addAll(apps.filter { it.isChecked })

        if (selectedApps.size > 1) {
            selectedApps.sortWith(UninstallTypeComparator())
        }

        processSelectedApps()
    }

    /**
     * Handles only the first selected app: it unchecks the app and acts on its type, without
     * removing it from selectedApps. If every selected app is SYSTEM, only the apps-changed event
     * fires.
     */
    fun processSelectedApps() {
        if (selectedApps.isNotEmpty()) {
            when {
                isAllSystemApps() -> {
                    emitAppsChanged()
                }

                else -> {
                    currentApp = selectedApps.first()
                    currentApp.isChecked = false
                    performUninstallAction()
                }
            }
        }
    }

    fun isAllSystemApps() = selectedApps.all { it.uninstallType == UninstallType.SYSTEM }

    /**
     * Sorts by the uninstall type enum's declaration order.
     */
    private class UninstallTypeComparator : Comparator<App> {
        override fun compare(lhs: App, rhs: App) =
            compareValues(lhs.uninstallType, rhs.uninstallType)
    }

    /**
     * Toggles the app's check state while apps are being selected,
     * otherwise requests the launch of the app.
     */
    fun launchApp(app: App, activityOptions: ActivityOptions) {
        // While the desktop flag is set, a tap toggles the check instead of launching. Otherwise
        // the ActivityOptions bundle travels under the "activity_options" extra.
        if (isSemDesktop()) {
            toggleAppChecked(app)
        } else {
            val intent =
                get<CommonIntentUtil>().getLaunchIntent(app.packageName, app.activityName).apply {
                    putExtra("activity_options", activityOptions.toBundle())
                }
            launchIntentEvent.value = Event(intent)
        }
    }

    fun clearSelectedApp() {
        desktopModeEvent.postValue(Event(false))
        currentApp = App()
    }

    fun clearSelectedApps() {
        selectedApps.clear()
    }

    fun resetCurrentApp() {
        currentApp = App()
    }

    fun updateMotionEvent(motionEvent: MotionEvent?) {
        lastMotionEvent = motionEvent
    }

    /**
     * single throws unless exactly one app has the id. The uninstall type is refreshed before the
     * toggle so that the sorting and action steps see current data.
     */
    fun toggleAppChecked(app: App) {
        val targetApp = apps.single { it.id == app.id }
        val uninstallType = uninstallTypeRepository.getUninstallType(targetApp)
        targetApp.uninstallType = uninstallType
        targetApp.isChecked = !targetApp.isChecked
        checkToggledEvent.postValue(Event(Unit))
    }

    /**
     * Every check is cleared first, so only the given apps end up checked. selectAppsById passes
     * instances from apps, so the flags land on the grid's list.
     */
    fun setSelectedApps(selectedAppList: List<App>) {
        apps.forEach { it.isChecked = false }

        selectedAppList.forEach {
            it.isChecked = true
            val uninstallType = uninstallTypeRepository.getUninstallType(it)
            it.uninstallType = uninstallType
        }
        desktopModeEvent.postValue(Event(true))
        checkToggledEvent.postValue(Event(Unit))
    }

    /**
     * The choice follows currentApp's type. Any type other than the three handled ones throws
     * IllegalArgumentException.
     */
    fun performUninstallAction() = when (getCurrentUninstallType()) {
        UninstallType.UNINSTALL -> requestUninstall()
        UninstallType.DISABLE -> emitDisable()
        UninstallType.SYSTEM -> emitAppsChanged()
        else -> throw IllegalArgumentException("Unknown type")
    }

    /**
     * The weight comes from the layout calculator, applied to the checked apps only.
     */
    fun calculateCheckedWeight(): Float {
        val checkedApps = apps.filter { it.isChecked }
        return layoutCalculator.calculate(checkedApps)
    }

    /**
     * Creates an intent for app disable operation
     * @return Intent configured with current app details
     */
    fun createDisableIntent(): Intent = get<Intent>().apply {
        // The base Intent is taken from Koin. Receivers get the label and package through the two
        // extras.
        action = "com.samsung.knox.launcher.view.DISABLE_APP_ACTION"
        putExtra("app_title", currentApp.label)
        putExtra("app_package_name", currentApp.packageName)
    }

    // Rebuilds the app list source each time the grid size changes.
    private val pagedAppsData = Transformations.switchMap(pagesTrigger) { createAppListLiveData() }

    /**
     * This LiveData runs createAppListLiveData only while it is observed.
     */
    fun getAppListLiveData(): LiveData<List<App>> = pagedAppsData


    // LiveData for grid pages
    val pagesLiveData: MutableLiveData<List<GridPage>> get() = pagesLazy.value

    /**
     * Each repository emission refreshes apps and rebuilds the page list, unless checking mode is
     * on or the grid size is unknown.
     */
    fun createAppListLiveData(): LiveData<List<App>> = Transformations.switchMap(
        appListRepository.getAppList(gridLayout.getApps())
    ) { appList ->
        if (debugFeature.loggingPackageLoader) {
            history.i(tag, "appList=$appList")
        }

        // Returning the current list keeps check marks and page layout stable while selecting.
        if (isCheckingMode()) return@switchMap MutableLiveData<List<App>>(apps)
        if (gridRows == 0 || gridColumns == 0) {
            history.i(tag, "grid info isnt initialized")
            return@switchMap MutableLiveData<List<App>>(apps)
        }
        // Check flags are copied by id from the previous list. Apps that are new to the list start
        // unchecked.
        appList.forEach { app ->
            app.isChecked = apps.find { it.id == app.id }?.isChecked ?: false
        }
        apps.clear()
        apps.addAll(appList)

        val gridCapacity = gridColumns * gridRows
        // For example, 31 apps with a capacity of 30 give 30/30+1 = 2 pages, and 30 apps give 1.
        // An empty list gives -1/30+1 = 1, which is a single empty page.
        val pagesCount = (appList.size - 1) / gridCapacity + 1

        val newPagesList = ArrayList<GridPage>()
        for (i in 0 until pagesCount) {
            newPagesList.add(
                GridPage(i, appList.subList(i * gridCapacity, min(i * gridCapacity + gridCapacity, appList.size)))
            )
        }
        RecordedTimeType.LauncherLaunchingTime.recordTime(tag, "Transformations.map end()")
        // Posted, so the pages reach observers asynchronously, after the app list itself is
        // returned.
        pagesLiveData.postValue(newPagesList.toList())
        MutableLiveData<List<App>>(appList)
    }
}
