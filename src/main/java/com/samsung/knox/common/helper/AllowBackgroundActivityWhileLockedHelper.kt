package com.samsung.knox.common.helper

/**
 * A helper class to handle allow running while locked feature
 */
interface AllowBackgroundActivityWhileLockedHelper {
    /**
     * Is feature enabled
     * @return true if enabled; false otherwise
     */
    fun isEnabled(): Boolean
}
