/*
 * Owns one lazily created instance per state type and forwards intercepted touches, touches and
 * long clicks to the current one. States call setState to switch; the switch carries the
 * long-click position from the old state into Ready or Move, then posts the new state to LiveData.
 * Move reports drag positions back through drag, which also posts to LiveData. Observers get both
 * values later on the main thread, since postValue does not deliver at once.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData

import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.log.AppSeparationLog

class LauncherStateContext(context: Context) : ILauncherStateContext, DragEventListener {
    private val tag: String = javaClass.simpleName
    private val launcherStateFactory by lazy { LauncherStateFactory() }

    private val idle: LauncherState by lazy { launcherStateFactory.createIdle(this) }
    private val ready: LauncherState by lazy { launcherStateFactory.createReady(context, this) }
    private val bounce: LauncherState by lazy { launcherStateFactory.createBounce(this) }
    /**
     * Passes this context twice, as state switcher and as drag listener.
     */
    private val move: LauncherState by lazy { launcherStateFactory.createMove(this, this) }
    private val editName: LauncherState by lazy { launcherStateFactory.createEditName(this) }

    /**
     * Starting in Idle creates Idle during construction; currentState stays empty until the first
     * setState.
     */
    private var _currentState: LauncherState = idle
    val currentState = MutableLiveData<LauncherState>()
    val dragPosition = MutableLiveData<PointF>()
    val longClickPosition = PointF(0f, 0f)

    fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        val previousState = _currentState.type
        // The type is read before the call because the state may switch during it, so the log
        // names the state that handled the event.
        val retVal = _currentState.handleInterceptTouchEvent(motionEvent)
        if (DebugManager.loggingLauncherState) {
            AppSeparationLog.d("$tag::handleInterceptTouchEvent() - retVal[${retVal}], _currentState[${previousState}], action[${motionEvent.action}], x[${motionEvent.x}], y[${motionEvent.y}]")
        }
        return retVal
    }

    fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        val previousState = _currentState.type
        val retVal = _currentState.handleTouchEvent(motionEvent)
        if (DebugManager.loggingLauncherState) {
            AppSeparationLog.d("$tag::handleTouchEvent() - retVal[${retVal}], _currentState[${previousState}], action[${motionEvent.action}], x[${motionEvent.x}], y[${motionEvent.y}]")
        }

        return retVal
    }

    fun onLongClick(): Boolean {
        val previousState = _currentState.type
        val retVal = _currentState.performLongClick()
        if (DebugManager.loggingLauncherState) {
            AppSeparationLog.d("$tag::onLongClick() - retVal[${retVal}], _currentState[${previousState}]")
        }
        return retVal
    }

    override fun setState(state: LauncherStateType) {
        // Snapshots the outgoing state's long-click position; e.g. Idle saves 40,90 on long click,
        // Ready gets 40,90 here, and Move later gets the same value from Ready.
        longClickPosition.set(_currentState.longClickPosition)

        val newState = when (state) {
            LauncherStateType.IDLE -> idle
            LauncherStateType.READY -> ready.apply {
                longClickPosition.set(this@LauncherStateContext.longClickPosition)
            }
            LauncherStateType.BOUNCE -> bounce
            LauncherStateType.MOVE -> move.apply {
                longClickPosition.set(this@LauncherStateContext.longClickPosition)
            }
            LauncherStateType.EDIT_NAME -> editName
        }

        if (DebugManager.loggingLauncherState) {
            AppSeparationLog.d("$tag::setState() - _currentState[${_currentState.type}], newState[${newState.type}], longClickPosition[${longClickPosition}]")
        }

        _currentState = newState
        currentState.postValue(newState)
    }

    override fun drag(iconPosition: PointF) {
        if (DebugManager.loggingLauncherState) {
            AppSeparationLog.d("$tag::drag() - iconPosition[$iconPosition]")
        }
        // Posts the same PointF instance that Move created for this event.
        dragPosition.postValue(iconPosition)
    }

    /**
     * The cast holds because createEditName returns an EditName; calling this creates that state
     * if it does not exist yet.
     */
    fun setAppNameEditBox(editText: AppCompatEditText) {
        (editName as EditName).editText = editText
    }
}
