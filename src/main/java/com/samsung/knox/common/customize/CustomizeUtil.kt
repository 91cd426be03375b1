/*
 * Declares one suspending call that applies an optional new name and icon.
 */
package com.samsung.knox.common.customize

interface CustomizeUtil {
    suspend fun changeCustomize(
        name: String?,
        iconValue: String?
    ): Boolean
}
