/*
 * The Idle state records the latest touch coordinates. On a long click it saves them as the
 * long-click position and hands over to Ready.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.view.MotionEvent

class Idle(private val launcherStateContext: ILauncherStateContext) : LauncherState(LauncherStateType.IDLE) {
    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        x = motionEvent.x
        y = motionEvent.y
        return false
    }

    override fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        x = motionEvent.x
        y = motionEvent.y
        return false
    }

    /**
     * Uses the coordinates of the last event seen, since a long click carries no event of its own.
     */
    override fun performLongClick(): Boolean {
        longClickPosition.apply {
            set(this@Idle.x, this@Idle.y)
        }

        launcherStateContext.setState(LauncherStateType.READY)
        return true
    }
}
