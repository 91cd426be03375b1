/*
 * The Bounce state is entered from Ready when a touch ends. It consumes the rest of the gesture
 * and returns to Idle on the next down, up or cancel.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.view.MotionEvent

class Bounce(private val launcherStateContext: ILauncherStateContext) : LauncherState(LauncherStateType.BOUNCE) {
    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                launcherStateContext.setState(LauncherStateType.IDLE)
                return false
            }
        }

        // Every other intercepted action returns true, so the parent keeps the gesture while
        // bouncing.
        return true
    }

    override fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> launcherStateContext.setState(LauncherStateType.IDLE)
        }

        return true
    }
}
