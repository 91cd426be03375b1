/*
 * The Move state is entered from Ready once a drag passes the touch slop. It keeps the whole
 * gesture and reports each move position to the drag listener.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.graphics.PointF
import android.view.MotionEvent

class Move(private val launcherStateContext: ILauncherStateContext, private val dragEventListener: DragEventListener) : LauncherState(LauncherStateType.MOVE) {
    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new down resets to Idle and returns false, so the gesture goes to the
                // children.
                launcherStateContext.setState(LauncherStateType.IDLE)
                return false
            }
        }

        return true
    }

    override fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> launcherStateContext.setState(LauncherStateType.IDLE)

            MotionEvent.ACTION_MOVE -> {
                // A fresh PointF per event, since the listener posts it to LiveData.
                val position = PointF(motionEvent.x, motionEvent.y)
                dragEventListener.drag(position)
            }
        }

        return true
    }
}
