/*
 * A text view that hands itself to FontScaleImpl on construction so its font scale is capped from
 * the start.
 */
package com.samsung.knox.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.samsung.knox.common.util.ui.FontScaleImpl

open class MaxLargeSizeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {

    init {
        val fontScaleImpl = FontScaleImpl()
        fontScaleImpl.setMaxFontScale(context, this)
    }
}
