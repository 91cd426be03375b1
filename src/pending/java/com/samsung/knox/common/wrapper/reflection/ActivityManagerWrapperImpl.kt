/*
 * Fetches the activity manager binder once, through the hidden static ActivityManager.getService,
 * and forwards background user starts to it.
 */
package com.samsung.knox.common.wrapper.reflection

import android.app.ActivityManager
import android.app.IActivityManager

class ActivityManagerWrapperImpl : ActivityManagerWrapper {

    /**
     * Resolved eagerly at construction, so any reflection failure in getService is not caught and
     * escapes the constructor.
     */
    private val activityManager: IActivityManager = getService()

    private fun getService(): IActivityManager {
        val activityManagerServiceClass = Class.forName(ActivityManager::class.java.name)
        val method = activityManagerServiceClass.getDeclaredMethod("getService")
        method.isAccessible = true
        return method.invoke(null) as IActivityManager
    }

    override fun startUserInBackground(userId: Int): Boolean =
        activityManager.startUserInBackground(userId)
}
