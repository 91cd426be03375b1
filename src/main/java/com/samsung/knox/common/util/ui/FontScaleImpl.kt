/*
 * Limits how far the system font scale enlarges a TextView. It divides the system scale out of the
 * current pixel size and reapplies the smaller of that scale and 1.3.
 */
package com.samsung.knox.common.util.ui

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import kotlin.math.min

class FontScaleImpl : FontScale {
    companion object {
        private const val MAX_FONT_SCALE = 1.3f
    }

    fun setMaxFontScale(context: Context,textView: TextView) {
        with(context) {
            val fontScale = resources.configuration.fontScale
            val maxFontScale = min(fontScale, MAX_FONT_SCALE)
            // With a 39 px text size at system scale 1.5, 39 / 1.5 = 26 and 26 × 1.3 = 33.8 px. At
            // scale 1.0 the size stays unchanged.
            val result = (textView.textSize.div(fontScale) * maxFontScale)
            // Setting the size in pixels stops the platform from applying font scaling again on
            // top of the computed value.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, result)
        }
    }
}
