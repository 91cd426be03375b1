package com.samsung.android.appseparation.common.util

import android.os.Build

object ProvisioningUtil {
    /**
     * For Test
     */
    var isUnitTest = false

    /**
     * Check the build version is ROS or not
     */
    var isROS: Boolean = Build.VERSION.SDK_INT == Build.VERSION_CODES.R

    /**
     * Check the build version is greater than SOS or not
     */
    var overSOS: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.R

    /**
     * Check the build version is greater than TOS or not
     */
    var overTOS: Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.S
}
