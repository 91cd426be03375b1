/*
 * Fetches ViewConfiguration for the passed context on each call and returns its density-scaled
 * touch slop.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context
import android.view.ViewConfiguration

public class ViewConfigurationWrapperImpl : ViewConfigurationWrapper {

    override fun getScaledTouchSlop(context: Context): Int {
        return ViewConfiguration.get(context).scaledTouchSlop
    }
}
