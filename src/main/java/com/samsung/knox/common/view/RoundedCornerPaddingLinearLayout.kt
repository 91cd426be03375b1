/*
 * Rounded-corner linear layout whose draw padding starts as the injected layout helper's content
 * padding.
 */
package com.samsung.knox.common.view

import android.content.Context
import android.util.AttributeSet

import com.samsung.knox.common.helper.LayoutHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RoundedCornerPaddingLinearLayout(context: Context, attrs: AttributeSet?) : RoundedCornerLinearLayout(context, attrs), KoinComponent {
    private val layoutHelper: LayoutHelper by inject()
    /**
     * Set in the initializer, so the helper resolves during construction and the value is not
     * refreshed.
     */
    override var drawPadding = layoutHelper.contentsPadding
}
