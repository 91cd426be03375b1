/*
 * Declares turning a byte count into a short readable size string.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context

interface FormatterWrapper {
    fun formatShortFileSize(context: Context, sizeBytes: Long): String
}
