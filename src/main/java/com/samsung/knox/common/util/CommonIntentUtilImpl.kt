/*
 * Builds intents from a Koin-supplied Intent. Folder editing extends the plain folder intent with
 * dragged item ids. Launching targets an explicit launcher activity. The alarm path wraps a
 * broadcast to this package's profile-removal receiver.
 */
package com.samsung.knox.common.util

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class CommonIntentUtilImpl : CommonIntentUtil, KoinComponent {
    override fun getFolderEditIntent(parentId: Int, selectedList: List<Int>): Intent {
        return getFolderIntent(parentId).apply {
            // Converted to ArrayList because the extra API accepts only that type.
            putIntegerArrayListExtra("DraggingItemId", selectedList.toCollection(ArrayList()))
        }
    }

    override fun getFolderIntent(parentId: Int): Intent {
        return get<Intent>().apply {
            setClassName(get<Context>().packageName, "com.samsung.knox.launcher.home.view.FolderActivity")
            putExtra("ParentId", parentId)
        }
    }

    override fun getLaunchIntent(packageName: String, activityName: String): Intent {
        return get<Intent>().apply {
            action = Intent.ACTION_MAIN
            component = ComponentName(packageName, activityName)
            addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK lets the intent start from a non-activity context, and RESET_TASK_IF_NEEDED
            // returns an existing task to its launch state.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        }
    }

    override fun getRemoveAlarmIntentByUOSPendingIntent(): PendingIntent {
        val intent = get<Intent>().apply {
            setClassName(get<Context>().packageName, "com.samsung.android.appseparation.receiver.RemoveProfileBroadcastReceiver")
            action = "com.samsung.android.knox.action.ABNORMAL_PROFILE_REMOVE"
        }
        // Request code 0 with FLAG_IMMUTABLE, so whoever fires the pending intent cannot alter its
        // target or extras.
        return PendingIntent.getBroadcast(get<Context>(), 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
