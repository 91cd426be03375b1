/*
 * Builds the quick-option menu entries for an app through QuickOptionFactory, using the current
 * user id. It also turns menu and shortcut clicks into one-shot events that observers can consume.
 * A menu click runs the menu's own handler first, and only a true result publishes an Event on
 * clickEvent. A shortcut click posts its Intent to quickShortCutEventLiveData. Each menu-list
 * build and each menu click is logged to the quick-action history.
 */
package com.samsung.android.appseparation.viewmodel.launcher

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.model.Event
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickMenu
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickOptionFactory

class QuickViewModel(application: Application) : AndroidViewModel(application), QuickViewModelInterface {
    private val tag = this::class.simpleName
    /**
     * Read once when the view model is created, then passed to every menu-list build.
     */
    private val userId = UserHandleWrapper.semGetMyUserId()
    private val _clickEvent = MutableLiveData<Event<QuickMenu>>()
    val clickEvent: LiveData<Event<QuickMenu>>
        get() = _clickEvent

    fun createQuickMenuList(context: Context, app: App): List<QuickMenu> {
        val quickMenuList = QuickOptionFactory().createQuickMenuList(context, app, userId)
        AppSeparationDump.addQuickActionHistory("$tag::createQuickMenuList() - app[$app], quickMenuList[$quickMenuList]")
        return quickMenuList
    }

    override fun onClick(view: View, quickMenu: QuickMenu, app: App) {
        val result = quickMenu.onClick(view, app)
        // Setting value synchronously requires the main thread. A false result publishes nothing
        // but is still logged.
        if (result) _clickEvent.value = Event(quickMenu)
        AppSeparationDump.addQuickActionHistory("$tag::onClick() - quickMenu[${quickMenu}], app[$app], result[$result]")
    }

    val quickShortCutEventLiveData = MutableLiveData<Event<Intent>>()

    override fun onClickShortcut(intent: Intent) {
        // postValue can be called from any thread. If several posts land before the main thread
        // runs, only the last Intent is delivered.
        quickShortCutEventLiveData.postValue(Event(intent))
    }
}
