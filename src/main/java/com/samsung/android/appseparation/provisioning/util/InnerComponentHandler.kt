/*
 * Suspending calls that switch app separation components on or off.
 */
package com.samsung.android.appseparation.provisioning.util

interface InnerComponentHandler {
    suspend fun disableAppSeparation(userId: Int)
    suspend fun enableAppSeparation(userId: Int)
}
