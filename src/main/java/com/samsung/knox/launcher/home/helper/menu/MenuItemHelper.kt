/*
 * Base for launcher menu helpers. It holds the Koin-injected collaborators and the LiveData
 * channels (intents, finish, dialogs) through which subclasses pass requests to an observing
 * screen. onPrepareMenu removes or enables items according to each HomeMenu entry. Subclasses
 * implement onMenuItemSelected and call super first when they extend onPrepareMenu.
 */
package com.samsung.knox.launcher.home.helper.menu

import android.app.ActivityOptions
import android.content.Intent
import android.view.Menu
import android.view.MenuItem

import androidx.lifecycle.MutableLiveData

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.salogging.SaLoggingHelper
import com.samsung.knox.common.util.Event
import com.samsung.knox.launcher.util.FolderPreferenceUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools

abstract class MenuItemHelper: KoinComponent {
    /**
     * Injections
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    /**
     * Uses the runtime subclass name, so logs from HomeMenuItemHelper carry that name.
     */
    val tag = this::class.java.simpleName
    val history by inject<History>(StringQualifier("launcherHistory"))

    val coroutineScope by inject<CoroutineScope>()
    val moreOptionHelper by inject<MoreOptionHelper>()
    private val saLoggingHelper by inject<SaLoggingHelper>()

    private val folderPreferenceUtil by inject<FolderPreferenceUtil>()

    /**
     * Variables
     */
    val activityIntent = MutableLiveData<Event<Pair<Intent, ActivityOptions>>>()
    val finish = MutableLiveData<Boolean>()
    val showAddAppsAlertDialogFragment = MutableLiveData<Event<Unit>>()
    val showLearnMoreDialogFragment = MutableLiveData<Event<Unit>>()

    /**
     * Methods
     */
    fun launcherEventLogging(screenId : String, eventId : String, detail : String = "", value : Int = -1) {
        // Launched on the injected scope, so menu handlers return without waiting for the log
        // call.
        coroutineScope.launch {
            saLoggingHelper.launcherEventLogging(screenId, eventId, detail, value)
        }
    }

    private fun removeItem(menu: Menu, id: Int) = menu.removeItem(id)

    abstract fun onMenuItemSelected(menuItem: MenuItem, parentId: Int): Boolean

    open fun onPrepareMenu(menu: Menu) {
        // For each HomeMenu entry: if the item is in the menu, it is removed when the entry is not
        // visible, otherwise it takes the entry's enabled state. An item not in the menu is still
        // passed to removeItem.
        HomeMenu.values().forEach {
            menu.findItem(it.id)?.run {
                if(!it.isVisible) removeItem(menu, it.id)
                else { isEnabled = it.isEnabled }
            } ?: removeItem(menu, it.id)
        }
    }

    open fun searchOpen() = false

    fun startAddApps(parentId: Int): Boolean {
        history.i(tag, "startAddApps()")
        launcherEventLogging("200", "2001")
        moreOptionHelper.startAddApps(parentId)

        return true
    }
}
