/*
 * Contract for building the intents that open or edit a folder, launch an app, and trigger profile
 * removal from an alarm.
 */
package com.samsung.knox.common.util

import android.app.PendingIntent
import android.content.Intent

interface CommonIntentUtil {
    fun getFolderEditIntent(parentId: Int, selectedList: List<Int>): Intent
    fun getFolderIntent(parentId: Int): Intent
    fun getLaunchIntent(packageName: String, activityName: String): Intent
    fun getRemoveAlarmIntentByUOSPendingIntent(): PendingIntent
}
