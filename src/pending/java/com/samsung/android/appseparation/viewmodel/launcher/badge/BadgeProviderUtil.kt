/*
 * Reads badge counts per package from the com.sec.badge content provider for the current user. It
 * also pushes one total count to this app's own provider as an updateBadgeCount/<count> path.
 * getBadgeProviderCountMap queries the apps table, and getCountMapFromCursor keeps only counts for
 * packages in the app list. updateTotalBadgeCount remembers the last total sent in prevBadgeCount
 * and skips a repeat. That state lives per instance, so skipping works only while one instance is
 * reused.
 */
package com.samsung.android.appseparation.viewmodel.launcher.badge

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.util.use
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.model.data.App

class BadgeProviderUtil {
    private val tag = this::class.simpleName!!
    /**
     * -1 means nothing has been sent yet, so the first call always updates, even with a total of
     * 0.
     */
    private var prevBadgeCount = -1

    private fun getFolderIconBadgeUri(count: Int): Uri {
        val prefix = "content://" + (if (ProvisioningUtil.isUnitTest) "" else "0@")
        return Uri.parse("${prefix}com.samsung.android.appseparation").buildUpon()
            .appendEncodedPath("updateBadgeCount")
            .appendEncodedPath("$count").build()
    }

    fun getBadgeProviderCountMap(context: Context, appList: List<App>): Map<String, Int> {
        val resultCountMap = mutableMapOf<String, Int>()
        val queryUri =
            Uri.parse("content://" + UserHandleWrapper.semGetMyUserId() + "@com.sec.badge").buildUpon()
                .appendEncodedPath("apps")
                .build()
        val queryProjection = arrayOf("package","class", "badgecount")

        // A null cursor leaves the result map empty.
        context.contentResolver.query(queryUri, queryProjection, null, null, null)
            ?.use { cursor ->
                getCountMapFromCursor(appList, cursor, resultCountMap)
            }
        AppSeparationDump.addBadgeCountHistory("$tag::getBadgeProviderCountMap() return $resultCountMap")
        return resultCountMap
    }

    fun getCountMapFromCursor(appList: List<App>, cursor: Cursor, result: MutableMap<String, Int>) {
        // An empty cursor returns without touching result.
        if (cursor.count <= 0) {
            AppSeparationDump.addBadgeCountHistory("$tag::getBadgeCountMapFromCursor() - cursor count is 0!! return empty count map")
            return
        }

        val packageNames = getPackageNames(appList)

        cursor.moveToFirst()
        do {
            // Column indexes are looked up by name on every row. Rows whose package is not among
            // the apps are skipped.
            cursor.getString(cursor.getColumnIndex("package")).let { pkgName ->
                if (packageNames.contains(pkgName)) {
                    val count = cursor.getInt(cursor.getColumnIndex("badgecount"))
                    // Negative counts are dropped, so that package gets no entry. When several
                    // rows share a package, the last non-negative one wins.
                    if (count >= 0) {
                        result[pkgName] = count
                    }
                }
            }
        } while (cursor.moveToNext())
    }

    private fun getPackageNames(appList: List<App>): Set<String> {
        val result = mutableSetOf<String>()
        appList.forEach { app ->
            result.add(app.packageName)
        }
        return result
    }

    fun updateTotalBadgeCount(context: Context, totalCount: Int) {
        // An equal total makes no update call, and the skip is logged to both the badge and
        // notification-listener histories.
        if (prevBadgeCount == totalCount) {
            val message = "$tag::updateTotalBadgeCount($totalCount) - It can't update that same count already registered!!"
            AppSeparationDump.addBadgeCountHistory(message)
            AppSeparationDump.addNotificationListenerHistory(message)
            return
        }

        // prevBadgeCount is set before the update. If the update throws, the same total is treated
        // as already sent and is not retried.
        prevBadgeCount = totalCount
        val folderBadgeUri = getFolderIconBadgeUri(totalCount)
        AppSeparationDump.addBadgeCountHistory("$tag::updateTotalBadgeCount() - update badge count[$folderBadgeUri]")
        try {
            // The count travels only in the URI path, so the values are empty. Any exception is
            // printed and not rethrown.
            context.contentResolver.update(folderBadgeUri, ContentValues(), null, null)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
