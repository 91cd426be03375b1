/*
 * Declares operations for profile checks, one-time refresh and abnormal profile removal.
 */
package com.samsung.android.appseparation.helper

interface RemoveUserHelper {
    fun immediatelyProfileCheckWorker(): Boolean

    fun immediatelyOneTimeProfileRefreshWorker()

    fun startAbnormalUserProfileRemove()
}
