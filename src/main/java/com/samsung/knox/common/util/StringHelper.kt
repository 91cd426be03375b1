package com.samsung.knox.common.util

/**
 * Common StringHelper class
 */
interface StringHelper {

    /**
     * Get Arabic language check
     */
    fun isArabicLanguage(): Boolean

    /**
     * Translate a number to Arabic digits
     * @param digit number to translate
     * @return number written in Arabic digits
     */
    fun toArabicDigits(digit: Int): String
}
