/*
 * Contract for a suspending call that resets the application's displayed name.
 */
package com.samsung.android.appseparation.receiver.action

interface InitializeAppName {
    suspend fun initializeAppName()
}
