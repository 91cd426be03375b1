/*
 * Contract for reading boolean and string feature values by tag name.
 */
package com.samsung.knox.common.wrapper.samsung

internal interface FloatingFeatureWrapper {
    fun getBoolean(tag: String): Boolean
    fun getString(tag: String): String
}
