/*
 * Acts as a thin view-model front for the launcher's state machine. Touch events, long clicks,
 * state switches and the app-name edit box are handed to a single LauncherStateContext, and the
 * current state and drag position are exposed as its LiveData. The only thing this class keeps
 * itself is the icon chosen by the latest long click.
 */
package com.samsung.android.appseparation.viewmodel.launcher

import android.app.Application
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.model.data.AppIcon
import com.samsung.android.appseparation.viewmodel.launcher.state.LauncherState
import com.samsung.android.appseparation.viewmodel.launcher.state.LauncherStateContext
import com.samsung.android.appseparation.viewmodel.launcher.state.LauncherStateType

class LauncherStateViewModel(application: Application) : AndroidViewModel(application) {
    private val tag = javaClass.simpleName

    /**
     * Created lazily on first use, and the same context then serves every delegated call for the
     * life of the view model.
     */
    private val launcherStateContext: LauncherStateContext by lazy {
        LauncherStateContext(application)
    }

    /**
     * Replaced on each long click and never cleared here, so it keeps holding the last
     * long-clicked app after the state changes.
     */
    private var _selectedIcon: AppIcon? = null
    val selectedIcon: AppIcon?
        get() = _selectedIcon

    fun getCurrentState(): LiveData<LauncherState> = launcherStateContext.currentState
    fun getDragPosition(): LiveData<PointF> = launcherStateContext.dragPosition
    /**
     * Returned as a plain PointF rather than LiveData, so callers read it at call time instead of
     * observing it.
     */
    fun getLongClickPosition(): PointF = launcherStateContext.longClickPosition

    fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean =
        launcherStateContext.handleInterceptTouchEvent(motionEvent)

    fun onTouchEvent(motionEvent: MotionEvent): Boolean =
        launcherStateContext.handleTouchEvent(motionEvent)

    fun onLongClick(itemView: View, app: App): Boolean {
        AppSeparationDump.addQuickActionHistory("$tag::onLongClick() - app[$app]")

        // The icon is recorded before the context reacts to the long click, so selectedIcon
        // already refers to this app while the context handles it.
        _selectedIcon = AppIcon(app, itemView)
        return launcherStateContext.onLongClick()
    }

    fun setAppNameEditBox(appName: AppCompatEditText) {
        launcherStateContext.setAppNameEditBox(appName)
    }

    fun setState(newState: LauncherStateType) {
        launcherStateContext.setState(newState)
    }
}
