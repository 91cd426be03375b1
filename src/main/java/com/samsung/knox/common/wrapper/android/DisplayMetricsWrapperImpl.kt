/*
 * Gives the display height and dp-to-pixel conversion from the application Context's display
 * metrics.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context
import android.util.TypedValue
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DisplayMetricsWrapperImpl : DisplayMetricsWrapper, KoinComponent {

    /**
     * Fetched once on first use and reused for every height read, while dpToPx fetches the metrics
     * anew on each call.
     */
    val displayMetrics by lazy { get<Context>().resources.displayMetrics }

    override fun getHeightPixels(): Int {
        return displayMetrics.heightPixels
    }

    /**
     * Multiplies dp by the display density: 16 dp at density 2.0 gives 32.0 px.
     */
    override fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            get<Context>().resources.displayMetrics
        )
    }
}
