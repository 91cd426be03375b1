/*
 * Drives a quick-menu popup for one launcher item. The caller first sets the item and a completion
 * listener, and then each menu click is dispatched to one action. Some actions start activities
 * through intents; others change shortcuts or folders in viewModelScope coroutines. Every menu
 * click is then logged for analytics and reported to the listener. Folder renaming is split in
 * two: startEditFolderName signals the UI through editName, and the UI later passes the new name
 * to updateFolderName.
 */
package com.samsung.knox.launcher.quickmenu.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.UserHandle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.launcher.FolderHandler
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.salogging.SaLoggingHelper
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.wrapper.android.UiModeManagerWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.common.wrapper.samsung.FloatingFeatureWrapper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.constant.PopupLayoutAlphaConstant
import com.samsung.knox.launcher.quickmenu.helper.AppDetailsActivityHelper
import com.samsung.knox.launcher.quickmenu.interfaces.OnCompleteListener
import com.samsung.knox.launcher.quickmenu.model.DummyOnCompleteListener
import com.samsung.knox.launcher.quickmenu.type.MenuItemType
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

@Suppress("PrivatePropertyName", "unused")
class PopupLayoutViewModel : ViewModel(), KoinComponent {

    private val TAG = "PopupLayoutViewModel"

    private val context: Context by lazy { get() }
    private val history: History by lazy { get(qualifier = named("launcherHistory")) }

    private val shortcutUtil: ShortcutUtil by lazy { get() }

    private val appDetailsActivityHelper: AppDetailsActivityHelper by lazy { get() }

    private val saLoggingHelper: SaLoggingHelper by lazy { get() }

    private val floatingFeatureWrapper: FloatingFeatureWrapper by lazy { get() }

    private val uiModeManagerWrapper: UiModeManagerWrapper by lazy { get() }

    private val folderHandler: FolderHandler by lazy { get() }

    /**
     * Starts as an empty Item until setItem is called. Each action reads whichever item is current
     * when it runs.
     */
    private var item: Item = Item()

    /**
     * The default listener lets onComplete and onSelection be called before setOnBehaviorListener
     * is.
     */
    private var onCompleteListener : OnCompleteListener = DummyOnCompleteListener()

    private val myUserHandle: UserHandle by lazy { get<UserHandleWrapper>().myUserHandle }

    /**
     * Receives a new Event each time startEditFolderName runs. The UI observes it to open the
     * rename editor.
     */
    val editName = MutableLiveData<Event<Unit>>()

    private fun addToHome() {
        history.i(TAG, "addToHome() - item[${item.toSimpleString()}]")
        // A folder with an empty label cannot be added to home. The user gets a toast asking them
        // to name it first, and no shortcut is created.
        if (item.label.isEmpty()) {
            showToast(R.string.name_this_folder_first)
        } else {
            viewModelScope.launch {
                shortcutUtil.addShortcut(item)
            }
        }
    }

    private fun deleteFolder() {
        history.i(TAG, "deleteFolder() - item[${item.toSimpleString()}]")
        // The removal runs in viewModelScope, so it may still be in progress when onMenuItemClick
        // calls onComplete.
        viewModelScope.launch {
            folderHandler.removeFolder(item)
        }
    }

    private fun disable() {
        history.i(TAG, "disable() - item[${item.toSimpleString()}]")
        context.startActivity(getDisableAppIntent(item))
    }

    private fun getDisableAppIntent(app: Item): Intent {
        return get<Intent>() .apply {
            setClassName(context.packageName, "com.samsung.knox.launcher.home.view.disable.DisableAppActivity")
            // NEW_TASK is required because the launch goes through the injected Context rather
            // than an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            putExtra("app_title", app.label)
            putExtra("app_package_name", app.packageName)
        }
    }

    private fun getSelectAppIntent(app: Item): Intent {
        return get<Intent>().apply {
            action = "com.samsung.knox.launcher.view.SELECT_APP_ACTION"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("selected_app_id", app.id)
        }
    }

    private fun getUninstallAppIntent(app: Item): Intent {
        return get<Intent>().apply {
            action = Intent.ACTION_DELETE
            // The activity name becomes the URI fragment. For example, package "com.example" with
            // activity "Main" gives "package:com.example#Main".
            data = Uri.fromParts(
                "package",
                app.packageName, app.activityName
            )
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            // Sends the uninstall request for this process's own user rather than the default
            // user.
            putExtra(Intent.EXTRA_USER, myUserHandle)
        }
    }

    private val isNightMode: Boolean
        get() = uiModeManagerWrapper.isNightMode

    private fun launcherEventLogging(type: MenuItemType) {
        viewModelScope.launch {
            saLoggingHelper.launcherEventLogging(
                "200",
                "2030", type.getTitle(), -1
            )
        }
    }

    private fun select() {
        // If the listener's onSelection returns true, it has handled the selection itself.
        // Otherwise the select-app screen is opened with the item's id.
        if (!onCompleteListener.onSelection()) {
            context.startActivity(getSelectAppIntent(item))
        }
    }

    private fun showToast(resourceId: Int) {
        Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show()
    }

    private fun uninstall() {
        history.i(TAG, "uninstall() - item[${item.toSimpleString()}]")
        context.startActivity(getUninstallAppIntent(item))
    }

    /**
     * Recomputed on every read, from the current night mode and the blur feature flag.
     */
    val alphaList: List<Float>
        get() = PopupLayoutAlphaConstant.getAlphaSet(isNightMode, isSupportBlur)

    val label: String
        get() = item.label

    val isSupportBlur: Boolean
        get() = floatingFeatureWrapper.getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG")

    /**
     * The logging and onComplete at the end run for every menu type. They run even when addToHome
     * only shows a toast, and they run before any launched coroutine has finished.
     */
    fun onMenuItemClick(type: MenuItemType) {
        when (type) {
            MenuItemType.AddToHome -> {
                addToHome()
            }
            MenuItemType.Uninstall -> {
                uninstall()
            }
            MenuItemType.Disable -> {
                disable()
            }
            MenuItemType.DeleteFolder -> {
                deleteFolder()
            }
            MenuItemType.Select -> {
                select()
            }
        }
        launcherEventLogging(type)
        onCompleteListener.onComplete()
    }

    fun setItem(item: Item) {
        this.item = item
    }

    fun setOnBehaviorListener(listener: OnCompleteListener) {
        onCompleteListener = listener
    }

    /**
     * This path does not go through onMenuItemClick, so no analytics event is logged for it.
     */
    fun startAppDetailsActivity() {
        history.i(TAG, "startAppDetailsActivity() - item[${item.toSimpleString()}]")
        appDetailsActivityHelper.startActivityAsUser(item.packageName)
        onCompleteListener.onComplete()
    }

    fun startEditFolderName() {
        history.i(TAG, "startEditFolderName() - item[${item.toSimpleString()}]")
        editName.value = Event(Unit)
    }

    fun updateFolderName(folderName: String) {
        // If the name is unchanged, the method returns before logging or writing anything. The
        // local item keeps its old label either way.
        if (item.label == folderName) return
        history.i(TAG, "updateFolderName() - folderName[$folderName]")
        viewModelScope.launch {
            folderHandler.editFolderName(item, folderName)
        }
    }

    companion object
}
