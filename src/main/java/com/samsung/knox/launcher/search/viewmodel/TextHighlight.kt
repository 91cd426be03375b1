/*
 * Contract for building a styled label from original text, search text and paint.
 */
package com.samsung.knox.launcher.search.viewmodel

import android.text.SpannableString
import android.text.TextPaint

interface TextHighlight {
    fun getHighlightString(paint: TextPaint, orgText: String, searchText: String): SpannableString
}
