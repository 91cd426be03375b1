/*
 * Declares starting a user profile by id and reporting whether it started.
 */
package com.samsung.knox.common.util

interface StartUserUtil {
    fun startProfileAsUser(userId: Int): Boolean

}
