/*
 * Delegates to java.util.Locale; the Japanese check compares only the language code of the default
 * locale, so ja_JP and plain ja both match.
 */
package com.samsung.knox.common.wrapper.android

import java.util.Locale

class LocaleWrapperImpl : LocaleWrapper {
    override fun getDefault(): Locale {
        return Locale.getDefault()
    }

    override fun createLocale(language: String, country: String): Locale {
        return Locale(language, country)
    }

    override fun isJapaneseLanguage(): Boolean {
        return getDefault().language == Locale.JAPANESE.language
    }
}
