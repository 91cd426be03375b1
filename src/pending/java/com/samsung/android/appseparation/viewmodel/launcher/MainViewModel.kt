/*
 * Backs the launcher screen for separated apps. At construction it loads installed apps on the IO
 * dispatcher into the repository. pagerItems splits the repository's app list into pages sized by
 * gridProperty. It also keeps the last list in appList for icon and colour updates. One-shot UI
 * actions go out as Event-wrapped LiveData, and the pager position lives in the SavedStateHandle.
 * Selection mode flows through setSelectionMode, onClickApp and uninstallInternal. The folder
 * colour is stored in AppPreference and applied to the launcher icon through
 * UpdateApplicationInfoUtil.updateMyIcon.
 */
package com.samsung.android.appseparation.viewmodel.launcher

import android.app.ActivityOptions
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Process
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.picker3.app.SeslColorPickerDialog

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.preferences.AppPreference
import com.samsung.android.appseparation.common.util.DummyAppUtil
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.util.SemDvfsManagerUtil
import com.samsung.android.appseparation.common.util.UpdateApplicationInfoUtil
import com.samsung.android.appseparation.common.wrapper.IPackageManager
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.Event
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.model.data.AppPage
import com.samsung.android.appseparation.model.data.DeviceInfo
import com.samsung.android.appseparation.viewmodel.BaseAndroidViewModel
import com.samsung.android.appseparation.viewmodel.launcher.device.DeviceInfoInitializer
import com.samsung.android.appseparation.viewmodel.launcher.gridview.GridProperty
import com.samsung.android.appseparation.viewmodel.launcher.loader.ApplicationLoaderFactory
import com.samsung.android.appseparation.viewmodel.launcher.loader.IApplicationLoader
import com.samsung.android.appseparation.viewmodel.launcher.picker.ColorChangeListener
import com.samsung.android.appseparation.viewmodel.launcher.picker.CustomColorPicker
import com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.PackageUtil

import kotlinx.coroutines.Dispatchers

class MainViewModel(
    application: Application, private val stateHandle: SavedStateHandle
) : BaseAndroidViewModel(application), ColorChangeListener {
    companion object {
        /**
         * Key in the SavedStateHandle under which the current pager page is kept, so it is
         * restored after the process is recreated.
         */
        private const val PAGER_POSITION_KEY = "pager_position"
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private val applicationLoader: IApplicationLoader =
        ApplicationLoaderFactory().createApplicationLoader(context, repository)

    /**
     * Counts title clicks toward opening the debug screen; checkCountAndStartDebugScreen resets it
     * after the tenth click.
     */
    private var clickTitleCount = 0
    private val deviceInfoInitializer: DeviceInfoInitializer = DeviceInfoInitializer(context)
    private val dvfsManager: SemDvfsManagerUtil by lazy {
        SemDvfsManagerUtil(context)
    }
    private val packageManager: IPackageManager by lazy {
        WrapperFactory.createPackageManager(context)
    }
    private val customColorPicker: CustomColorPicker by lazy {
        CustomColorPicker(
            AppPreference.getInstance(context), this
        )
    }

    /**
     * Filled during construction by querying a content provider; if that gives nothing, the
     * separated_apps string is used.
     */
    private var _appName: String = queryAppName()
    val appName = MutableLiveData(_appName)
    private val _showPopupMenuEvent = MutableLiveData<Event<Boolean>>()
    val showPopupMenuEvent: LiveData<Event<Boolean>>
        get() = _showPopupMenuEvent
    private val _startDebugScreenEvent = MutableLiveData<Event<Unit>>()
    val startDebugScreenEvent: LiveData<Event<Unit>>
        get() = _startDebugScreenEvent
    private val _updateOrientationEvent = MutableLiveData<Event<Unit>>()
    val updateOrientationEvent: LiveData<Event<Unit>>
        get() = _updateOrientationEvent

    val deviceInfoLiveData = MutableLiveData(deviceInfoInitializer.deviceInfo)

    /**
     * Lazy, so the mapping first runs after construction has finished, when gridProperty and
     * gridPropertyLiveData (declared further down) are already set.
     */
    val pagerItems: LiveData<List<AppPage>> by lazy {
        Transformations.map(getAppListLiveData()) {
            // Keeps the unsorted list from the repository for getMyIcon and the colour handlers;
            // until this runs, appList stays empty.
            this.appList = it
            AppSeparationLog.d("$tag::loadData(Transformations.map) - launcherAppListLiveData [$it]")
            val appPageList = mutableListOf<AppPage>()
            val appList = it.sortedBy {
                it.position
            }
            gridProperty.updateApplicationList(it.size)
            val pageSize = gridProperty.gridItemCountOfPage
            // Pages are filled in position order. With a page size of 20 and 45 apps, maxPageIndex
            // is 3. The pages are 0..20 and 20..40, then 40..45 is added as the last, partial
            // page. With exactly 40 apps the loop stops after the second page, and an empty list
            // gives one empty page.
            val maxPageIndex = (it.size / pageSize) + 1
            for (i in 0..maxPageIndex) {
                val startIndex = i * pageSize
                val endIndex = (i + 1) * pageSize
                // The last, partial page takes whatever remains and ends the loop.
                if (endIndex > appList.size) {
                    appPageList.add(AppPage(i, appList.subList(startIndex, appList.size)))
                    break
                } else {
                    appPageList.add(AppPage(i, appList.subList(startIndex, endIndex)))
                    // The list exactly fills this page, so the loop stops without adding an empty
                    // trailing page.
                    if (endIndex == appList.size) {
                        break
                    }

                    if (i == maxPageIndex) {
                        break
                    }
                }
            }
            // Publishes the same gridProperty instance that updateApplicationList just updated
            // with the app count.
            gridPropertyLiveData.postValue(gridProperty)
            return@map appPageList.toList()
        }
    }

    private val gridProperty = GridProperty()
    val gridPropertyLiveData = MutableLiveData(gridProperty)

    /**
     * Restored from saved state; 0 when nothing was stored.
     */
    private var pagerPosition: Int = stateHandle[PAGER_POSITION_KEY] ?: 0
    /**
     * Writing to the stateHandle also updates pagerPositionLiveData, because that LiveData is
     * bound to the same key.
     */
    private fun setPagerPosition(value: Int) {
        stateHandle[PAGER_POSITION_KEY] = value
        pagerPosition = value
    }

    var pagerPositionLiveData: MutableLiveData<Int> = stateHandle.getLiveData(PAGER_POSITION_KEY, 0)

    /**
     * Selection mode starts off; it is read with peekContent, so checking it does not consume the
     * event.
     */
    private val isSelectionMode = MutableLiveData(Event(false))
    val showColorPickerDialog = MutableLiveData<Event<Boolean>>()
    val selectedColor = MutableLiveData<Event<Int>>()
    val finish = MutableLiveData<Event<Unit>>()
    val uninstall = MutableLiveData<Event<App>>()
    val disable = MutableLiveData<Event<App>>()
    val notDisable = MutableLiveData<Event<App>>()
    var appList: List<App> = emptyList()

    /**
     * Loading starts as soon as the ViewModel is created; property initializers below this block
     * run after it, so loadApplication must not read them synchronously.
     */
    init {
        AppSeparationLog.d("$tag::init - MainViewModel[$this]")
        loadApplication()
    }


    /**
     * Nothing is loaded in safe mode. Otherwise the loader runs on IO, with dummy apps when the
     * debug flag asks for them. The folder icon is rebuilt only if something was inserted, updated
     * or deleted, and a toast names any newly inserted apps.
     */
    private fun loadApplication() {
        if (packageManager.isSafeMode()) {
            return
        }

        runCoroutine(Dispatchers.IO) {
            val dummyAppUtil: DummyAppUtil? = if (DebugManager.createDummyApps) {
                DummyAppUtil(context.resources)
            } else {
                null
            }
            val result = applicationLoader.loadApplication(dummyAppUtil)
            // The three result lists are joined just to test whether any change happened at all.
            if (result.insertAppList.plus(result.updateAppList).plus(result.deleteAppList)
                    .isEmpty()
            ) {
                return@runCoroutine
            }

            updateFolderIcon(repository.getAppList())

            if (result.insertAppList.isNotEmpty()) {
                showToastNewAppList(result.insertAppList)
            }
        }
    }

    fun isSelectionMode(): MutableLiveData<Event<Boolean>> {
        return isSelectionMode
    }

    fun cancelSelectionMode() {
        isSelectionMode.postValue(Event(false))
    }

    /**
     * A missing value counts as not in selection mode.
     */
    private fun isSelectionModeOn(): Boolean {
        return isSelectionMode.value?.peekContent() ?: false
    }


    /**
     * In safe mode, apps without FLAG_SYSTEM are not started; a toast is shown instead. Otherwise
     * a launcher MAIN intent for the exact component is started in a new task, after requesting a
     * launch boost.
     */
    fun startActivity(
        packageName: String, activityName: String, activityOptions: ActivityOptions
    ) {

        AppSeparationLog.d("$tag::startActivity() - packageName[$packageName], activityName[$activityName]")
        if (packageManager.isSafeMode() && (packageManager.getApplicationInfo(
                packageName,
                0
            ).flags and ApplicationInfo.FLAG_SYSTEM) == 0
        ) {
            Toast.makeText(context, R.string.downloaded_app_disabled, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent()
        intent.component = ComponentName(packageName, activityName)
        intent.action = Intent.ACTION_MAIN
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        dvfsManager.acquireAppLaunchBoost(intent)

        try {
            val contextWrapper = WrapperFactory.createContextWrapper(context)
            contextWrapper.startActivity(intent, activityOptions.toBundle())
        } catch (e: ActivityNotFoundException) {
            AppSeparationLog.e("$tag::startActivity() ${e.message}")
            // The entry cannot be started, so it is removed. It is built from the hash of the
            // package and activity names joined together, and deletedApp removes it only if it
            // equals an App already in the repository.
            deletedApp(App(packageName.plus(activityName).hashCode()))
        }
    }

    /**
     * Edits the current list in place and assigns it back with setValue so observers are notified;
     * this must run on the main thread. If there is no list yet, a new one is started.
     */
    private fun toggleAppSelection(app: App) {
        val appList = selectedAppListLiveData.value ?: mutableListOf()
        if (appList.contains(app)) {
            appList.remove(app)
        } else {
            appList.add(app)
        }
        selectedAppListLiveData.value = appList
    }

    fun onClickApp(app: App, activityOptions: ActivityOptions) {
        if (isSelectionModeOn()) {
            toggleAppSelection(app)
        } else {
            startActivity(app.packageName, app.activityName, activityOptions)
        }
    }

    /**
     * Reloads device info and resizes the grid to its maximum column and row counts. Device info
     * is posted only when a previous value exists and differs from the new one. The grid property
     * is posted every time.
     */
    fun initDeviceInfo() {
        AppSeparationLog.d("$tag::initDeviceInfo()")
        deviceInfoInitializer.update(context)
        gridProperty.update(
            xAxisCount = deviceInfoInitializer.deviceInfo.maxGridXCount,
            yAxisCount = deviceInfoInitializer.deviceInfo.maxGridYCount
        )
        val currentDeviceInfo: DeviceInfo? = deviceInfoLiveData.value
        if (currentDeviceInfo != null && currentDeviceInfo != deviceInfoInitializer.deviceInfo) {
            deviceInfoLiveData.postValue(deviceInfoInitializer.deviceInfo)
        }
        gridPropertyLiveData.postValue(gridProperty)
    }


    fun showPopupMenu() {
        _showPopupMenuEvent.value = Event(true)
    }

    /**
     * Every tenth call fires the debug screen event and starts the count again.
     */
    fun checkCountAndStartDebugScreen() {
        clickTitleCount++
        if (clickTitleCount >= 10) {
            clickTitleCount = 0
            _startDebugScreenEvent.value = Event(Unit)
        }
    }


    /**
     * The orientation event is sent only when isOrientationChanged reports a change;
     * saveConfiguration runs after that check.
     */
    fun onConfigurationChanged() {
        AppSeparationLog.d("$tag::onConfigurationChanged()")
        if (isOrientationChanged()) {
            updateOrientation()
        }
        saveConfiguration()
    }

    private fun updateOrientation() {
        _updateOrientationEvent.value = Event(Unit)
    }

    /**
     * Only logs the list, and only when the notification listener logging flag is on; no state
     * changes.
     */
    fun updateApplicationList(appList: List<App>) {
        if (DebugManager.loggingNotificationListener) {
            AppSeparationLog.d("$tag::updateBadge() - appList{$appList}")
        }
    }

    fun updatePagerPosition(position: Int) {
        setPagerPosition(position)
    }

    /**
     * Intersecting with the stored list means a deletion happens only when the app is actually
     * stored; either way the folder icon is rebuilt afterwards.
     */
    private fun deletedApp(brokenApp: App) {
        AppSeparationLog.i("$tag::deletedApp() - app[$brokenApp]")

        runCoroutine(Dispatchers.IO) {
            repository.deleteAppList(listOf(brokenApp).intersect(repository.getAppList()).toList())
            updateFolderIcon(repository.getAppList())
        }
    }

    /**
     * Returns at once for an empty list. Apps not already in the repository are dropped by the
     * intersect, so this only updates existing entries and never inserts new ones.
     */
    fun updateAppList(appList: List<App>) {
        if (appList.isEmpty()) {
            return
        }
        runCoroutine(Dispatchers.IO) {
            AppSeparationLog.i("$tag::updateAppList() - appList[${appList.joinToString("\n", "\n", "\n")}]")
            repository.updateAppList(appList.intersect(repository.getAppList()).toList())
            updateFolderIcon(repository.getAppList())
        }
    }

    /**
     * Outside unit tests the provider authority is prefixed with "0@". The AppName column of the
     * first row is read, and a missing cursor or a null value falls back to the separated_apps
     * string.
     */
    private fun queryAppName(): String {
        val packageName = if (ProvisioningUtil.isUnitTest) {
            ""
        } else {
            "0@"
        }.plus("com.samsung.android.appseparation")
        val uri = Uri.parse("content://$packageName").buildUpon().appendEncodedPath("getAppName")
            .build()
        return context.contentResolver.query(
            uri, null, null, null
        )?.use {
            it.moveToPosition(0)
            return@use it.getString(it.getColumnIndex("AppName"))
                ?: context.getString(R.string.separated_apps)
        } ?: context.getString(R.string.separated_apps)
    }

    /**
     * An empty name is replaced by the default separated_apps string before it is posted and
     * written through UpdateApplicationInfoUtil.
     */
    fun updateAppName(newName: String) {
        AppSeparationLog.i("$tag::updateAppName() - name[$newName]")
        _appName = newName.ifEmpty { context.getString(R.string.separated_apps) }
        appName.postValue(_appName)
        UpdateApplicationInfoUtil.updateAppName(context, _appName)
    }

    fun onClickColorPicker() {
        showColorPickerDialog.postValue(Event(true))
    }


    fun createSeslColorPickerDialog(context: Context): SeslColorPickerDialog {
        return customColorPicker.createSeslColorPickerDialog(context)
    }

    /**
     * Stores the colour, redraws the launcher icon from the current appList, then tells observers
     * which colour was chosen.
     */
    override fun onColorChange(color: Int) {
        AppPreference.getInstance(context).currentColor = color
        UpdateApplicationInfoUtil.updateMyIcon(context, appList, true)
        selectedColor.postValue(Event(color))
    }

    /**
     * The preset index is resolved for the current night mode. The picker's resulting colour then
     * goes through onColorChange, like a custom colour would.
     */
    fun onClickDefaultColor(defaultColor: Int) {
        customColorPicker.setColorIndex(defaultColor, deviceInfoInitializer.deviceInfo.isNightMode)
        onColorChange(customColorPicker.currentColor)
    }


    fun getMyIcon(): Bitmap {
        return getFolderIcon(appList, deviceInfoInitializer.deviceInfo.isNightMode)
    }

    fun onClickColorCancel() {
        showColorPickerDialog.postValue(Event(false))
    }

    /**
     * A preset colour is resolved for day or night mode, stored and applied at once. CUSTOM stores
     * nothing and posts -1 as the selected colour.
     */
    fun onClickColor(folderColor: FolderColor) {
        if (folderColor != FolderColor.CUSTOM) {
            AppPreference.getInstance(context).currentColor =
                folderColor.getColor(deviceInfoInitializer.deviceInfo.isNightMode)
            UpdateApplicationInfoUtil.updateMyIcon(context, appList, true)
            selectedColor.postValue(Event(folderColor.getColor(deviceInfoInitializer.deviceInfo.isNightMode)))
        } else {
            selectedColor.postValue(Event(-1))
        }
    }


    /**
     * A stored 0 counts as no choice yet, so COLOR1 for the current night mode is returned.
     */
    fun getCurrentColor(): Int {
        return AppPreference.getInstance(context).currentColor.let {
            if (it == 0) {
                FolderColor.COLOR1.getColor(deviceInfoInitializer.deviceInfo.isNightMode)
            } else {
                it
            }
        }
    }

    fun onClickLauncherLayout() {
        finish.postValue(Event(Unit))
    }

    /**
     * The list instance is shared and changed in place by toggleAppSelection, setSelectionMode and
     * uninstallInternal.
     */
    var selectedAppListLiveData: MutableLiveData<MutableList<App>> = MutableLiveData<MutableList<App>>(ArrayList())

    /**
     * Turns selection mode on with setValue, so it must be called on the main thread. The
     * selection is then reset to just the given app.
     */
    fun setSelectionMode(app: App) {
        isSelectionMode.value = Event(true)
        val appList = selectedAppListLiveData.value ?: mutableListOf()
        appList.clear()
        appList.add(app)
        selectedAppListLiveData.postValue(appList)
    }

    /**
     * Handles only the first selected app and removes it from the list in place, without notifying
     * observers. It posts uninstall if the app can be uninstalled, else disable if it can be
     * disabled, else notDisable. Nothing happens when the selection is null or empty.
     */
    fun uninstallInternal() {
        val selectedAppList = selectedAppListLiveData.value
        if (selectedAppList.isNullOrEmpty()) {
            return
        }

        val selectedApp = selectedAppList.removeAt(0)
        val packageUtil = PackageUtil()
        val userHandle = Process.myUserHandle()
        if (packageUtil.canUninstall(context, selectedApp.packageName, userHandle)) {
            uninstall.postValue(Event(selectedApp))
        } else if (packageUtil.canDisable(context, selectedApp.packageName, userHandle)) {
            disable.postValue(Event(selectedApp))
        } else {
            notDisable.postValue(Event(selectedApp))
        }
    }

    /**
     * cancelSelectionMode posts the change, so the selection list is still intact when
     * uninstallInternal reads it.
     */
    fun onClickSelectionUninstall() {
        cancelSelectionMode()
        uninstallInternal()
    }
}
