/*
 * Abstracts reading the full pixel metrics of a context's display.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context
import android.util.DisplayMetrics

interface DisplayWrapper {
    fun getRealMetrics(context: Context): DisplayMetrics
}
