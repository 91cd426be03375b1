/*
 * Category preference whose layout resource is set to R.layout.multiline_preference when it is
 * constructed.
 */
package com.samsung.knox.settings.common.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import com.samsung.knox.settings.common.R

class MultiLinePreference(context: Context, attrs: AttributeSet?) : PreferenceCategory(context, attrs) {
    init {
        init()
    }

    private fun init() {
        layoutResource = R.layout.multiline_preference
    }
}
