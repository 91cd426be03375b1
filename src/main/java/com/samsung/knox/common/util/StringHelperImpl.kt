/*
 * Checks for an Arabic default locale and rewrites an Int's digits as characters counted from
 * U+0660; a minus sign stays as it is.
 */
package com.samsung.knox.common.util

import java.util.Locale

class StringHelperImpl : StringHelper {
    override fun isArabicLanguage(): Boolean = Locale.getDefault().language == "ar"

    override fun toArabicDigits(digit: Int): String =
        digit.toString().map { if (it in '0'..'9') '\u0660' + (it - '0') else it }.joinToString("")
}
