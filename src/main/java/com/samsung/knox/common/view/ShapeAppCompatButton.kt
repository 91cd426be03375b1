package com.samsung.knox.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.samsung.knox.common.util.ui.FontScaleImpl

class ShapeAppCompatButton(context: Context, attrs: AttributeSet?) : AppCompatButton(
    context,
    attrs
) {
    init {
        // Enables the button shape background, and the font scale is capped as in the other text
        // views.
        semSetButtonShapeEnabled(true)
        val fontScaleImpl = FontScaleImpl()
        fontScaleImpl.setMaxFontScale(context, this)
    }
}
