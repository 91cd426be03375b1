/*
 * A text view styled as a highlight button. On creation it caps its font scale through
 * FontScaleImpl, enables the button shape and sets its padding from the highlight button
 * dimensions.
 */
package com.samsung.knox.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.samsung.knox.common.R
import com.samsung.knox.common.util.ui.FontScaleImpl
import androidx.sesl.seslSetButtonShapeEnabled

class MaxLargeSizeTextViewForHighlightButton(context: Context, attrs: AttributeSet?) :

    AppCompatTextView(context, attrs, 0) {

    init {
        initFontScale(context)
        initButtonShape()
    }

    private fun initButtonShape() {
        seslSetButtonShapeEnabled(true)
        val paddingLeft = resources.getDimension(R.dimen.highlight_button_padding_start).toInt()
        val paddingTop = resources.getDimension(R.dimen.highlight_button_padding_top).toInt()
        val paddingRight = resources.getDimension(R.dimen.highlight_button_padding_end).toInt()
        val paddingBottom = resources.getDimension(R.dimen.highlight_button_padding_bottom).toInt()
        // This runs after the super constructor has applied the layout attributes, so it replaces
        // any padding given in XML; each getDimension value is truncated by toInt.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    private fun initFontScale(context: Context) {
        val fontScaleImpl = FontScaleImpl()
        fontScaleImpl.setMaxFontScale(context, this)
    }
}
