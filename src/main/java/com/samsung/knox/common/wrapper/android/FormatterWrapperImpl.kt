/*
 * Formats a byte count as a short, locale-aware size string through Android's Formatter.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context
import android.text.format.Formatter

class FormatterWrapperImpl : FormatterWrapper {
    override fun formatShortFileSize(context: Context, sizeBytes: Long): String =
        Formatter.formatShortFileSize(context, sizeBytes)
}
