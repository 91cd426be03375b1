/*
 * Abstracts reading the default locale, building locales and checking for Japanese.
 */
package com.samsung.knox.common.wrapper.android

import java.util.Locale

interface LocaleWrapper {
    fun getDefault(): Locale
    fun createLocale(language: String, country: String): Locale

    fun isJapaneseLanguage(): Boolean
}
