/*
 * Base class for home-screen menu handlers: subclasses decide what a selected item does, while
 * shared code prunes the menu using HomeMenu flags and can show an alert before Add apps starts.
 * Dependencies are injected lazily through Koin. UI requests go out as one-shot Event values on
 * LiveData for an observer, and analytics calls run in the injected coroutine scope without being
 * awaited.
 */
package com.samsung.knox.launcher.home.helper

import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.salogging.SaLoggingHelper
import com.samsung.knox.common.util.Event
import com.samsung.knox.launcher.util.FolderPreferenceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

abstract class MenuItemHelper : KoinComponent {
    val tag: String = javaClass.simpleName
    val history: History by inject(named("launcherHistory"))
    val coroutineScope: CoroutineScope by inject()
    val moreOptionHelper: MoreOptionHelper by inject()
    private val saLoggingHelper: SaLoggingHelper by inject()
    private val folderPreferenceUtil: FolderPreferenceUtil by inject()

    val activityResultIntent = MutableLiveData<Event<Unit>>()
    val finish = MutableLiveData<Event<Unit>>()
    val showAddAppsAlertDialogFragment = MutableLiveData<Event<Unit>>()
    val showLearnMoreDialogFragment = MutableLiveData<Event<Unit>>()

    abstract fun onMenuItemSelected(menuItem: MenuItem, parentId: Int): Boolean

    open fun searchOpen(): Boolean {
        return false
    }

    /**
     * Walks every HomeMenu entry. An entry the menu lacks, or one marked not visible, is removed.
     * A visible entry keeps its place and only takes its enabled flag.
     */
    open fun onPrepareMenu(menu: Menu) {
        HomeMenu.values().forEach { homeItem ->
            val item = menu.findItem(homeItem.id)
            if (item == null) {
                removeItem(menu, homeItem.id)
                return@forEach
            }

            if (homeItem.isVisible) {
                item.isEnabled = homeItem.isEnabled
            } else {
                removeItem(menu, homeItem.id)
            }
        }
    }

    open fun onActivityResult(activityResult: ActivityResult) {
    }

    // Shows the China alert dialog instead of starting Add apps when it is required.
    fun addApps(parentId: Int): Boolean {
        // Both branches return true, so the selection is reported as handled whether the dialog
        // was requested or Add apps was started.
        return if (needAlertDialogForChina()) {
            true
        } else {
            startAddApps(parentId)
            true
        }
    }

    private fun needAlertDialogForChina(): Boolean {
        if (!folderPreferenceUtil.showAddAppsAlertDialogForChina()) {
            return false
        }
        history.i(tag, "needAlertDialogForChina()")
        // LiveData.setValue must run on the main thread, so addApps has to be called there.
        showAddAppsAlertDialogFragment.value = Event(Unit)
        return true
    }

    private fun removeItem(menu: Menu, itemId: Int) {
        menu.removeItem(itemId)
    }

    fun startAddApps(parentId: Int): Boolean {
        history.i(tag, "startAddApps()")
        // The logging coroutine is only launched, so Add apps starts without waiting for the log
        // call to finish.
        launcherEventLogging("200", "2001")
        moreOptionHelper.startAddApps(parentId)
        return true
    }

    fun launcherEventLogging(
        screenId: String,
        eventId: String,
        detail: String = "",
        value: Int = -1
    ) {
        coroutineScope.launch {
            saLoggingHelper.launcherEventLogging(screenId, eventId, detail, value)
        }
    }
}
