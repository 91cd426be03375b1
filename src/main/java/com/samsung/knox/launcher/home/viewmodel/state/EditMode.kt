/*
 * Edit mode state that goes back to HomeIdle in three cases: an ExtendedEditText loses focus, the
 * edit mode end is signalled, or any touch-down is intercepted. Other touch actions are only
 * logged and passed on.
 */
package com.samsung.knox.launcher.home.viewmodel.state

import android.view.MotionEvent
import android.view.View
import com.samsung.knox.launcher.common.view.ExtendedEditText

class EditMode(override val launcherStateEventListener: LauncherStateEventListener) : LauncherState() {

    override val type: LauncherStateType
        get() = LauncherStateType.EditMode

    private fun gotoHomeIdle() {
        launcherStateEventListener.stateChanged(LauncherStateType.HomeIdle)
    }

    private fun isExtendedEditText(view: View) = view is ExtendedEditText

    // View event handler
    override fun focusChanged(view: View, hasFocus: Boolean) {
        // Only a focus loss on an ExtendedEditText ends edit mode. Gaining focus, or focus changes
        // on other views, are ignored.
        if (isExtendedEditText(view)) {
            if (!hasFocus) {
                gotoHomeIdle()
            }
        }
    }

    override fun handleEditModeEnded() {
        gotoHomeIdle()
    }

    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        return if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            gotoHomeIdle()
            // The touch-down that leaves edit mode is consumed.
            true
        } else {
            loggingTouchEvent("handleInterceptTouchEvent() - action[${motionEvent.action}], position[${motionEvent.x}, ${motionEvent.y}], result[false]")
            false
        }
    }
}
