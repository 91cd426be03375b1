/*
 * Provides the scaled touch slop, in pixels, for a given context.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context

public interface ViewConfigurationWrapper {
    public fun getScaledTouchSlop(context: Context): Int
}
