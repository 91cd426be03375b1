/*
 * Declares a listener registration hook and two suspending entry points for app restrictions.
 */
package com.samsung.knox.managedconfig

interface ManagedConfigManager {
    fun registerListener()
    suspend fun proceedAppRestrictions()
    suspend fun proceedAppRestrictionsExactly()
}
