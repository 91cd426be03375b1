/*
 * Exposes fields of the application Context's current Configuration. It fetches the Configuration
 * from Koin anew on each property read, so no value is cached here.
 */
package com.samsung.knox.common.wrapper.android

import com.samsung.android.framework.semDisplayDeviceType
import com.samsung.android.framework.semDesktopModeEnabled
import com.samsung.android.framework.semButtonShapeEnabled
import android.content.Context
import android.content.res.Configuration
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ConfigurationWrapperImpl : ConfigurationWrapper, KoinComponent {

    /**
     * Every getter calls this separately, so several reads in a row can mix values if the
     * configuration changes between them.
     */
    private fun getConfiguration(): Configuration =
        get<Context>().resources.configuration

    override val fontScale: Float
        get() = getConfiguration().fontScale

    override val orientation: Int
        get() = getConfiguration().orientation

    override val screenHeightDp: Int
        get() = getConfiguration().screenHeightDp

    /**
     * Keeps only the size bits of screenLayout and drops the long, layout-direction and round
     * bits, so the result compares with the SCREENLAYOUT_SIZE_* constants.
     */
    override val screenSizeType: Int
        get() = getConfiguration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

    override val screenWidthDp: Int
        get() = getConfiguration().screenWidthDp

    override val semButtonShapeEnabled: Int
        get() = getConfiguration().semButtonShapeEnabled

    override val semDesktopModeEnabled: Int
        get() = getConfiguration().semDesktopModeEnabled

    override val semDisplayDeviceType: Int
        get() = getConfiguration().semDisplayDeviceType

    override val smallestScreenWidthDp: Int
        get() = getConfiguration().smallestScreenWidthDp

    override val uiMode: Int
        get() = getConfiguration().uiMode
}
