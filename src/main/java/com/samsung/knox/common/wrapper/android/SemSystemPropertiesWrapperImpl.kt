/*
 * Forwards system property reads to SemSystemProperties. Only the single-key get returns a
 * nullable String, and the other three pass the caller's fallback value along.
 */
package com.samsung.knox.common.wrapper.android

import android.os.SemSystemProperties

internal class SemSystemPropertiesWrapperImpl : SemSystemPropertiesWrapper {
    override fun get(key: String): String? =
        SemSystemProperties.get(key)
    override fun get(key: String, def: String): String =
        SemSystemProperties.get(key, def)
    override fun getBoolean(key: String, def: Boolean): Boolean =
        SemSystemProperties.getBoolean(key, def)
    override fun getInt(key: String, def: Int): Int =
        SemSystemProperties.getInt(key, def)
}
