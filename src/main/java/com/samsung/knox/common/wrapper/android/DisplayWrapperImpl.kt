/*
 * Fills a DisplayMetrics object taken from Koin with the real metrics of the context's display;
 * when the context has no display, that object is returned unfilled.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context
import android.util.DisplayMetrics
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DisplayWrapperImpl : KoinComponent, DisplayWrapper {
    override fun getRealMetrics(context: Context): DisplayMetrics {
        val displayMetrics = get<DisplayMetrics>()

        @Suppress("DEPRECATION")
        context.display?.getRealMetrics(displayMetrics)

        return displayMetrics
    }
}
