package com.samsung.android.appseparation.common.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.Surface
import android.view.View
import com.samsung.android.appseparation.common.constant.UserHandleConst
import com.samsung.android.appseparation.common.device.Rotation
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.wrapper.IConfigurationWrapper
import com.samsung.android.appseparation.common.wrapper.ISystemSetting
import com.samsung.android.appseparation.common.wrapper.WindowManagerWrapper
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.data.DisplayInfo
import com.samsung.android.view.SemWindowManager

/**
 * Display utility class
 */
class DisplayUtil {
    private val tag: String? = DisplayUtil::class.simpleName
    private val configurationWrapper: IConfigurationWrapper = WrapperFactory.createConfigurationWrapper()
    /**
     * The wrapper is created lazily on first use, so constructing DisplayUtil does not touch
     * system settings.
     */
    private val systemSettings: ISystemSetting by lazy { WrapperFactory.createSystemSettingWrapper() }

    /**
     * @return returns true if the activity display is on the front display
     */
    fun isFrontDisplay(context: Context): Boolean {
        // 5 is the display device type of the front display
        return (configurationWrapper.getSemDisplayDeviceType(context.resources.configuration)
                == 5)
    }

    /**
     * @return returns true if the orientation is landscape mode, otherwise false
     */
    fun isLandscape(res: Resources): Boolean {
        return (configurationWrapper.getOrientation(res.configuration)
                == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * @return returns true if layout direction is RTL, otherwise false
     */
    fun isLayoutRtl(context: Context): Boolean {
        return (configurationWrapper.getLayoutDirection(context.resources.configuration)
                == View.LAYOUT_DIRECTION_RTL)
    }

    /**
     * @return returns true if mobile keyboard is opened, otherwise false
     */
    fun isMobileKeyboardMode(context: Context): Boolean {
        return (configurationWrapper.getSemMobileKeyboardCovered(context.resources.configuration)
                == 1)
    }

    /**
     * @return returns true if easy mode enabled, otherwise false
     */
    fun isEasyMode(context: Context): Boolean {
        // If easy_mode_switch is absent, the default of 1 means easy mode is off. Only a stored 0
        // means on, and it is always read for the system user.
        return systemSettings.semGetIntForUser(
            context.contentResolver,
            "easy_mode_switch", 1, UserHandleConst.USER_SYSTEM
        ) == 0
    }

    /**
     * Whether Display & Touchkey - buttons background is used.
     *
     * @param [context] caller context
     * @return result of the setting, true or false.
     */
    fun isEnabledShowButtonBackground(context: Context): Boolean {
        try {
            return systemSettings.getInt(context.contentResolver,
                "show_button_background", 0) != 0
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the settings read is logged and treated as the
            // option being off.
            AppSeparationLog.e(tag + "::isEnabledShowBtnBg() - exception[" + e + "]")
        }
        return false
    }

    private val isFrontDisplaySupported: Boolean
        /**
         * Front display support follows the Winner product-name check, and a new DeviceUtil is
         * created on each access.
         */
        private get() = DeviceUtil().isWinnerProject

    fun isNeedToFollowTabletLayout(context: Context): Boolean {
        // This is true only on a front-display-capable device that is currently not showing on the
        // front display.
        return isFrontDisplaySupported && !isFrontDisplay(context)
    }

    /**
     * @return returns all information about the display
     */
    fun getDisplayInfo(context: Context): DisplayInfo {
        val windowManagerWrapper = WindowManagerWrapper(context)
        val defaultDisplay = windowManagerWrapper.defaultDisplay
        val displayMetrics = DisplayMetrics()
        // The metrics filled here are the window-manager metrics, separate from the real and
        // initial sizes read below.
        windowManagerWrapper.getMetrics(displayMetrics)
        val minSize = Point()
        val maxSize = Point()
        // setup minSize and maxSize
        defaultDisplay.getCurrentSizeRange(minSize, maxSize)
        val realSize = Point()
        defaultDisplay.getRealSize(realSize)
        val initialSize = Point()
        val semWindowManager = SemWindowManager
            .getInstance()
        // The initial size comes from SemWindowManager, so it can differ from the real size when
        // the display size has been changed.
        semWindowManager.getInitialDisplaySize(initialSize)
        return DisplayInfo(displayMetrics, minSize, maxSize, realSize, initialSize)
    }

    fun getDisplayRotation(context: Context): Rotation {
        val wm = WrapperFactory.createWindowManagerWrapper(context)
        val orientation = wm.defaultDisplay.rotation
        // An unknown rotation value falls back to ROTATION_0 rather than throwing.
        return when (orientation) {
            Surface.ROTATION_0 -> Rotation.ROTATION_0
            Surface.ROTATION_90 -> Rotation.ROTATION_90
            Surface.ROTATION_180 -> Rotation.ROTATION_180
            Surface.ROTATION_270 -> Rotation.ROTATION_270
            else -> Rotation.ROTATION_0
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(
            "status_bar_height", "dimen", "android"
        )
        // getIdentifier returns 0 if the dimen is absent, and getDimensionPixelSize(0) then throws
        // Resources.NotFoundException.
        return context.resources.getDimensionPixelSize(resourceId)
    }

    /**
     * Get font scale size for context.configuration.fontScale.
     *
     * @param context context
     * @param resId dimension resource id
     * @return width value
     */
    fun getLargeFontScaleForSP(context: Context?, resId: Int): Float {
        if (context == null) {
            return 0f
        }
        val fontScale = configurationWrapper.getFontScale(context.resources.configuration)
        // The result is capped at MAX_FONT_SCALE. For example, with fontScale 1.5 and a 30px
        // dimension, the result is 30 * 1.3 / 1.5 = 26, and at or below 1.3 the dimension is
        // returned unchanged.
        val scale = if (fontScale > MAX_FONT_SCALE) {
            MAX_FONT_SCALE
        } else {
            fontScale
        }
        return context.resources.getDimensionPixelSize(resId) * scale / fontScale
    }

    companion object {
        const val MIN_FONT_SCALE = 1.0f
        const val MEDIUM_FONT_SCALE = 1.17f
        const val MAX_FONT_SCALE = 1.3f
    }
}
