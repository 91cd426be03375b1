/*
 * The edit-name state leaves touches inside the attached edit box to the child views. It switches
 * to Idle when a down lands outside that box.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

class EditName(private val launcherStateContext: ILauncherStateContext) : LauncherState(LauncherStateType.EDIT_NAME) {
    /**
     * Set through LauncherStateContext.setAppNameEditBox; while it is null, every down counts as
     * outside, so Idle is chosen.
     */
    var editText: AppCompatEditText? = null

    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        return when (motionEvent.action) {
            // Only a down outside the edit box is intercepted: the state switches to Idle first,
            // then true is returned.
            MotionEvent.ACTION_DOWN -> {
                (!isTouchInEditTextArea(motionEvent)).also {
                    if (it) launcherStateContext.setState(LauncherStateType.IDLE)
                }
            }

            else -> false
        }
    }

    private fun isTouchInEditTextArea(motionEvent: MotionEvent): Boolean {
        editText?.let { editText ->
            val coordinates = IntArray(2)
            editText.getLocationOnScreen(coordinates)

            // Converts to the edit box's own frame; e.g. raw 150,320 with the box at 100,300 on
            // screen gives 50,20.
            val eventX = motionEvent.rawX - coordinates[0]
            val eventY = motionEvent.rawY - coordinates[1]

            // A point on the top or left edge counts as outside.
            return@isTouchInEditTextArea if (eventX <= 0 || eventY <= 0) false else isInView(eventX.toInt(), eventY.toInt(), editText as View)
        }

        return false
    }

    private fun isInView(x: Int, y: Int, view: View): Boolean {
        return Rect(0, 0, view.width, view.height).contains(x, y)
    }

    override fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        return false
    }

    override fun performLongClick(): Boolean {
        return false
    }
}
