package com.samsung.knox.common.util.android

/**
 * Each check returns true on a matching codename even when the reported SDK level is lower.
 */
interface VersionUtil {
    /**
     * Based on codename if given, otherwise by OS version
     */
    fun isOverBOS(): Boolean

    /**
     * Based on codename if given, otherwise by OS version
     */
    fun isOverUOS(): Boolean

    /**
     * Based on codename if given, otherwise by OS version
     */
    fun isOverVOS(): Boolean

    /**
     * Based on codename if given, otherwise by OS version
     */
    fun isUOS(): Boolean
}
