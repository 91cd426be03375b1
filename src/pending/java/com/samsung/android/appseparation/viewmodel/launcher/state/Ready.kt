/*
 * The Ready state follows a long click. Moving beyond the system touch slop from the long-click
 * point switches to Move. An up or cancel switches to Bounce, and a new down returns to Idle.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.hypot

class Ready(context: Context, private val launcherStateContext: ILauncherStateContext) : LauncherState(LauncherStateType.READY) {
    private val scaledTouchSlop: Int
    init {
        // Slop in pixels for this display, from ViewConfiguration.
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                launcherStateContext.setState(LauncherStateType.IDLE)
                return false
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> launcherStateContext.setState(LauncherStateType.BOUNCE)
        }

        return true
    }

    override fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_MOVE -> {
                // Below the slop the event is left unconsumed and the state stays Ready.
                if (!isDragCondition(motionEvent)) return false

                launcherStateContext.setState(LauncherStateType.MOVE)
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> launcherStateContext.setState(LauncherStateType.BOUNCE)
        }

        return true
    }

    private fun isDragCondition(motionEvent: MotionEvent): Boolean {
        val deltaX = motionEvent.x - longClickPosition.x
        val deltaY = motionEvent.y - longClickPosition.y
        // Euclidean distance from the long-click point; e.g. a move 6 right and 8 down gives 10,
        // which switches to Move only when the slop is under 10.
        val distance = hypot(deltaX.toDouble(), deltaY.toDouble()).toFloat()
        return distance > scaledTouchSlop
    }
}
