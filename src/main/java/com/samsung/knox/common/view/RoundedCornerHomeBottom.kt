/*
 * Rounded-corner frame layout that takes its horizontal padding from the layout helper injected
 * through Koin.
 */
package com.samsung.knox.common.view

import android.content.Context
import android.util.AttributeSet

import com.samsung.knox.common.helper.LayoutHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RoundedCornerHomeBottom(context: Context, attrs: AttributeSet?) : RoundedCornerFrameLayout(context, attrs), KoinComponent {
    private val layoutHelper: LayoutHelper by inject()
    /**
     * A getter, so the helper's value is read on every access.
     */
    override val horizontalPadding get() = layoutHelper.contentsPadding
}
