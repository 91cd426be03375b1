/*
 * Reports desktop mode only when the wrapper's desktop-mode reading of the configuration equals 1;
 * a null Resources or any other reading gives false.
 */
package com.samsung.android.appseparation.common.util

import android.content.res.Resources
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

class DesktopMode {
    fun isDesktopMode(resources: Resources?): Boolean {
        var isDesktopMode = false
        resources?.let {
            if (WrapperFactory.createConfigurationWrapper()
                    .getSemDesktopModeEnabled(resources.configuration)
                == 1
            ) {
                isDesktopMode = true
            }
        }

        return isDesktopMode
    }
}
