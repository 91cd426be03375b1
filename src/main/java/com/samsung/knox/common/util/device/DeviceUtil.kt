/*
 * Declares the tablet and China-model checks on the current device.
 */
package com.samsung.knox.common.util.device

interface DeviceUtil {

    fun isTablet(): Boolean

    fun isChinaModel(): Boolean

}
