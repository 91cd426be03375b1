/*
 * Reads system properties by key; only get without a default returns a nullable String.
 */
package com.samsung.knox.common.wrapper.android

interface SemSystemPropertiesWrapper {
    operator fun get(key: String): String?

    operator fun get(key: String, def: String): String

    fun getBoolean(key: String, def: Boolean): Boolean

    fun getInt(key: String, def: Int): Int
}
