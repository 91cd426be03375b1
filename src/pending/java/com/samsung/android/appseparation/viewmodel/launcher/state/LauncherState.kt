/*
 * Base for each launcher touch state: holds the last touch coordinates and a long-click position,
 * and rejects long clicks unless a subclass overrides.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.graphics.PointF
import android.view.MotionEvent

import com.samsung.android.appseparation.common.log.AppSeparationLog

abstract class LauncherState(val type: LauncherStateType) {
    var x = 0f
    var y = 0f
    /**
     * Copied out of the old state and into Ready or Move by LauncherStateContext.setState.
     */
    val longClickPosition = PointF(0f, 0f)

    abstract fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean
    abstract fun handleTouchEvent(motionEvent: MotionEvent): Boolean

    open fun performLongClick(): Boolean {
        AppSeparationLog.e("${javaClass.simpleName}::startLongClick() - don't support this state")
        return false
    }
}
