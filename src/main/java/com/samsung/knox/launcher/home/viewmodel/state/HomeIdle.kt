/*
 * Idle home state. A click enters edit mode, launches an app or opens a folder; a long click on a
 * non-empty list moves to QuickMenu. Touch-downs are reported as events but never intercepted. App
 * launches are logged through the injected helper on the injected coroutine scope.
 */
package com.samsung.knox.launcher.home.viewmodel.state

import android.content.ActivityNotFoundException
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.samsung.android.appseparation.common.util.SemDvfsManagerUtil
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.salogging.SaLoggingHelper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.helper.menu.HomeMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class HomeIdle(override val launcherStateEventListener: LauncherStateEventListener) : LauncherState() {

    override val type: LauncherStateType
        get() = LauncherStateType.HomeIdle

    private val saLoggingHelper : SaLoggingHelper by inject()
    private val coroutineScope : CoroutineScope by inject()

    private fun createActivityOptionsBundle(view: View) = createActivityOptionsCompat(view).toBundle()

    /**
     * A SecurityException is handled here with a toast. An ActivityNotFoundException propagates to
     * performClick. The boost is acquired before startActivity, and the launch is logged only if
     * startActivity returns without throwing.
     */
    private fun executeApps(view: View, item: Item) {
        try {
            val intent = getAppLaunchIntent(item)
            SemDvfsManagerUtil(view.context).acquireAppLaunchBoost(intent)
            view.context.startActivity(intent, createActivityOptionsBundle(view))
            saLoggingLaunchApp(item)
        } catch (e: SecurityException) {
            history.e(tag, "executeApps($item) - occur exception[${e.message}]")
            Toast.makeText(view.context, R.string.cant_open_this_app, Toast.LENGTH_LONG).show()
        }
    }

    private fun getAppLaunchIntent(item: Item) =
        commonIntentUtil.getLaunchIntent(item.packageName, item.activityName)

    private fun gotoEditMode() {
        history.d(tag, "gotoEditMode()")
        launcherStateEventListener.stateChanged(LauncherStateType.EditMode)
    }

    private fun gotoQuickMenu() {
        history.d(tag, "gotoQuickMenu()")
        launcherStateEventListener.stateChanged(LauncherStateType.QuickMenu)
    }

    /**
     * Logging runs in its own coroutine, so performClick does not wait for it. The codes and -1
     * are passed exactly as given.
     */
    private fun saLoggingLaunchApp(item: Item) {
        coroutineScope.launch {
            saLoggingHelper.launcherEventLogging(
                "200",
                "2000",
                item.packageName,
                -1
            )
        }
    }

    // MotionEvent event handler
    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // Only ACTION_DOWN creates a touch-down event. Every action returns false, so the touch is
        // never taken from child views.
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            launcherStateEventListener.stateEvent(createTouchDownEvent(motionEvent))
        }

        loggingTouchEvent("handleInterceptTouchEvent() - action[${motionEvent.action}], position[${motionEvent.x}, ${motionEvent.y}], result[false]")
        return false
    }

    // View event handler
    override fun performClick(view: View, item: Item): Boolean {
        val result =
            try {
                // The edit menu id is checked before the item type. An item with that id enters
                // edit mode whatever its type, and any non-App type is opened as a folder.
                if (item.id == HomeMenu.EditName.id) {
                    gotoEditMode()
                } else {
                    if(item.itemType == ItemType.App) {
                        executeApps(view, item)
                    } else {
                        executeFolder(view, item)
                    }
                }
                history.i(tag, "performClick() - packageName[${item.packageName}], activityName[${item.activityName}]")
                true
            } catch (e: ActivityNotFoundException) {
                history.e(tag, "performClick() - occur ActivityNotFoundException!!, packageName[${item.packageName}], activityName[${item.activityName}]")
                false
            }
        history.d(tag, "performClick() - result[$result]")

        return result
    }

    override fun performLongClick(view: View, itemList: List<Item>): Boolean {
        // An empty list is rejected. Any non-empty list goes to QuickMenu, whatever it contains,
        // and the view is not used.
        if (itemList.isEmpty()) {
            history.e(tag, "performLongClick() - item is empty!")
            return false
        }

        gotoQuickMenu()
        history.d(tag, "performLongClick() - result[true]")
        return true
    }
}
