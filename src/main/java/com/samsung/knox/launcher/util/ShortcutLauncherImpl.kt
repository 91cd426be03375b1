/*
 * Decides how to open what a home-screen shortcut points at when the hosting activity was started
 * from one. launchActivityAsShortcut reads the activity's intent, builds an AppInfo from its
 * extras, and then does one of three things: shows a safe-mode toast, routes a folder shortcut, or
 * starts the target activity as the profile user. If the target is missing, it sets
 * needRemoveShortcut and posts an Event on showRemoveShortcutDialog. Callers can then call
 * removeShortcut or cancel.
 */
package com.samsung.knox.launcher.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.launcher.ShortcutUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.util.device.ProfileIdHelper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.model.AppInfo
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The activity supplies the incoming intent and serves as the context for starting activities and
 * showing toasts.
 */
class ShortcutLauncherImpl(private val activity: Activity) : ShortcutLauncher, KoinComponent {
    private val tag = this::class.java.simpleName

    private val history: History by inject(qualifier = named("shortcutHistory"))
    private val packageManager: PackageManager by inject()
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val contextWrapper: ContextWrapper by inject()

    private val shortcutUtil: ShortcutUtil by inject()
    private val profileIdHelper: ProfileIdHelper by inject()
    private val repositoryUtil: RepositoryUtil by inject()
    /**
     * Set to true once a remove dialog has been requested; nothing in this class resets it.
     */
    private var needRemoveShortcut = false

    /**
     * Each request is wrapped in an Event carrying the AppInfo of the shortcut to remove.
     */
    override val showRemoveShortcutDialog = MutableLiveData<Event<AppInfo>>()

    /**
     * Both lazy values are resolved on first use and then reused for the life of this instance.
     */
    private val isOwner by lazy { get<UserHandleWrapper>().isOwner }
    private val profileId by lazy { profileIdHelper.getProfileId() }

    /**
     * Returns false only when the launch is not a shortcut launch it can handle. Once an AppInfo
     * is built it returns true, even if handling ended in a toast or dialog.
     */
    override fun launchActivityAsShortcut(): Boolean {
        val intent = activity.intent ?: return false

        val profileId = profileId

        // A profile id of 0 or below stops the launch here, before any extras are read.
        if (profileId <= 0) {
            return false
        }

        if (!hasShortcutBundle(intent)) {
            return false
        }

        return launchIntent(intent.extras)
    }

    /**
     * The order matters: the safe-mode check runs first so a blocked app is never started, then
     * folders are routed, and only then is the target activity started.
     */
    private fun launchIntent(bundle: Bundle?): Boolean {
        if (bundle == null) {
            history.e(tag, "launchIntent() - form shortcut but extra is null!")
            return false
        }

        val info = AppInfo(bundle)

        if (isDisabledAppInSafeMode(info)) {
            return true
        }

        if (processFolderShortcut(info, bundle)) {
            return true
        }

        startActivity(info)
        return true
    }

    /**
     * Handles folder shortcuts.
     *
     * The owner opens the folder through FolderShortcutActivity. Otherwise, when the folder
     * no longer exists, the user is asked to remove the shortcut.
     * Returns false when the shortcut should be launched as a regular activity.
     */
    private fun processFolderShortcut(appInfo: AppInfo, bundle: Bundle): Boolean {
        if (!appInfo.isFolder) {
            return false
        }

        if (isOwner) {
            startFolderShortcutActivityOnContainer(bundle)
            return true
        }

        // Non-owners get a remove dialog when the folder's item id no longer resolves in the
        // repository.
        if (!hasFolder(appInfo)) {
            history.e(tag, "processFolderShortcut($appInfo) - folder is not exist!!")

            showRemoveShortcutDialog(appInfo)
            return true
        }

        // A non-owner whose folder still exists falls through to startActivity, where folder
        // intents get the task flags.
        return false
    }

    private fun hasShortcutBundle(intent: Intent): Boolean {
        return intent.getBooleanExtra("FromShortcut", false)
    }

    private fun startFolderShortcutActivityOnContainer(extras: Bundle) {
        // Starts FolderShortcutActivity in this app's package as the profile user, forwarding the
        // shortcut's extras unchanged.
        contextWrapper.startActivityAsUser(activity, createShortcutActivityIntent(extras), null, profileId)
    }

    private fun createShortcutActivityIntent(extras: Bundle): Intent {
        return get<Intent>().apply {
            setClassName(activity.packageName, "com.samsung.knox.launcher.home.view.FolderShortcutActivity")
            putExtras(extras)
        }
    }

    private fun showDisabledToast(): Boolean {
        Toast.makeText(activity, R.string.downloaded_app_disabled, Toast.LENGTH_SHORT).show()
        return true
    }

    private fun isDisabledAppInSafeMode(appInfo: AppInfo): Boolean {
        // Short-circuit evaluation means the toast and warning log happen only in safe mode for a
        // non-system app. showDisabledToast always returns true, so that case makes the whole
        // check true.
        return packageManager.isSafeMode && !isSystemApp(appInfo) && showDisabledToast().also {
            history.w(tag, "showDisabledToast() - packageName[${appInfo.packageName}]")
        }
    }

    private fun isSystemApp(appInfo: AppInfo): Boolean {
        return packageManagerHelper.isSystemApp(appInfo.packageName, profileId)
    }

    /**
     * Exceptions are handled here rather than passed up. A missing activity leads to the remove
     * dialog, and a SecurityException leads to a toast; launchIntent returns true in both cases.
     */
    private fun startActivity(appInfo: AppInfo) {
        try {
            val intent = getExecuteShortcutIntent(appInfo)
            contextWrapper.startActivityAsUser(activity, intent, null, profileId)
            history.i(tag, "startActivity() - profile id[$profileId], $appInfo")
        } catch (e: ActivityNotFoundException) {
            history.w(tag, "launchIntent($appInfo) - occur exception[${e.message}]")
            showRemoveShortcutDialog(appInfo)
        } catch (e: SecurityException) {
            history.e(tag, "launchIntent($appInfo) - occur exception[${e.message}]")
            Toast.makeText(activity, R.string.cant_open_this_app, Toast.LENGTH_LONG).show()
        }
    }

    private fun getExecuteShortcutIntent(appInfo: AppInfo): Intent {
        return appInfo.launchIntent.apply {
            // Adds the same FromShortcut extra that hasShortcutBundle checks.
            putExtra("FromShortcut", true)
            if (appInfo.isFolder) {
                // Folder launches start in a new task with any existing task cleared.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    private fun showRemoveShortcutDialog(appInfo: AppInfo) {
        history.i(tag, "showDeleteShortcutDialog()")
        needRemoveShortcut = true
        // LiveData.setValue must be called on the main thread.
        showRemoveShortcutDialog.value = Event(appInfo)
    }

    override fun needRemoveShortcut(): Boolean {
        return needRemoveShortcut
    }

    override fun cancel(appInfo: AppInfo) {
        history.i(tag, "cancel() - $appInfo")
    }

    override suspend fun removeShortcut(appInfo: AppInfo) {
        history.i(tag, "removeShortcut() - $appInfo")
        // Builds the Item from the shortcut's id, package and activity name, and passes it to
        // shortcutUtil for removal.
        shortcutUtil.removeShortcut(Item(appInfo.id.toInt(), appInfo.packageName, appInfo.activityName))
    }

    /**
     * runBlocking blocks the calling thread until the repository lookup returns; a non-null item
     * means the folder exists.
     */
    private fun hasFolder(appInfo: AppInfo) = runBlocking {
        repositoryUtil.getItem(appInfo.id.toInt()) != null
    }
}
