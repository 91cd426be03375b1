/*
 * Turns a dim-and-blur effect behind a window on or off by editing its layout params through a
 * wrapper, adding or clearing an extension flag together with FLAG_DIM_BEHIND. Each instance
 * remembers whether its last applied call showed the effect, and that state decides whether a
 * zero-amount show is skipped.
 */
package com.samsung.android.appseparation.common.util

import android.view.Window
import android.view.WindowManager
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

class BlurUtil {
    private val tag = BlurUtil::class.java.simpleName

    companion object {

        const val DEFAULT_BLUR_AMOUNT = 0.3f
        const val DEFAULT_BLUR_DURATION = -1L
    }

    private var isBlur = false

    fun blurByWindowManager(show: Boolean, dest: Window, amount: Float = DEFAULT_BLUR_AMOUNT, duration: Long = DEFAULT_BLUR_DURATION) {
        // A show request with amount zero is ignored while the effect is off; if it is already on,
        // the call goes ahead and sets the dim to zero.
        if (!isBlur && show && amount == 0.0f) {
            return
        }

        AppSeparationLog.d("$tag::blurByWindowManager() - show[$show], dest[$dest], amount[$amount], duration[$duration], isBlur[$isBlur]")

        val params = dest.attributes
        val wrapper = WrapperFactory.createWindowManagerLayoutParamsWrapper(params)
        when {
            show -> {
                // extension flag for blurring behind the window
                wrapper.semAddExtensionFlags(64)
                wrapper.semSetEnterDimDuration(duration)
                wrapper.setDimAmount(amount)
                dest.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            else -> {
                wrapper.semClearExtensionFlags(64)
                wrapper.semSetEnterDimDuration(duration)
                dest.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        // Stored only after the flags change, so the early return above reflects the last applied
        // call.
        isBlur = show
    }
}
