/*
 * Reads the global sehome_portrait_mode_only setting and allows rotation only when it is 0; a
 * missing setting defaults to 1, which counts as portrait-only.
 */
package com.samsung.android.appseparation.common.util

import android.content.Context
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

object HomeScreenUtil {
    const val SEHOME_PORTRAIT_MODE_ONLY = "sehome_portrait_mode_only"

    fun canHomeScreenRotate(context: Context): Boolean {
        return (WrapperFactory.createSettingsGlobalWrapper().getInt(
            context.contentResolver,
            SEHOME_PORTRAIT_MODE_ONLY,
            1
        ) == 0)
    }
}
