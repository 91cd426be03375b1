/*
 * Reads the badge provider's app table once, when the object is built, and caches each row's badge
 * count under a key made from its package and class names. Later lookups are answered only from
 * that cache, because the map is filled only in init. A row is skipped when its count, package or
 * class cannot be read, or when the package or class is empty. Lookups for a skipped or unknown
 * app therefore return -1.
 */
package com.samsung.knox.launcher.badgecount.helper

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.ext.use
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import com.samsung.android.framework.semGetMyUserId

class BadgeProviderCountHelperImpl : BadgeProviderCountHelper, KoinComponent {
    private val tag = "BadgeProviderCountHelperImpl"
    private val context: Context by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()
    private val history: History by inject(named("launcherHistory"))

    private val badgeProviderUri: Uri =
        Uri.parse("content://" + userHandleWrapper.semGetMyUserId() + "@com.sec.badge/apps")

    private val projection = arrayOf(
        "package",
        "class",
        "badgecount"
    )
    private val badgeCountMap = hashMapOf<String, Int>()

    init {
        // A null cursor skips the block, which leaves the map empty, so every later lookup returns
        // -1.
        val cursor = context.contentResolver.query(badgeProviderUri, projection, null, null, null)
        // BadgeCount를 읽지 못한 앱에 대해서는 getBadgeCount를 수행하지 못하도록 동작하기 위해서 Map에 추가하지 않는다.
        cursor?.use {
            // Rewinding to before the first row lets the moveToNext loop visit every row from row
            // 0, whatever position the cursor starts at.
            it.moveToPosition(-1)

            while (it.moveToNext()) {
                val badgeCount = getBadgeCount(it)
                // Provider로 Badge Count를 읽어오지 못했다면 추가하지 않음으로써
                // getBadgeCount()를 시도하지 않도록 함.
                if (badgeCount == -1) continue

                val packageName = getPackageName(it)
                val className = getClassName(it)

                if (!isValidData(packageName, className)) continue

                history.i(tag, "[$packageName, $className] - badgeCount : $badgeCount")

                // If two rows share a package and class, the later row overwrites the earlier
                // count.
                badgeCountMap[getKey(packageName, className)] = badgeCount
            }
        }
    }

    override fun getBadgeCount(packageName: String, className: String): Int {
        val badgeCount = badgeCountMap[getKey(packageName, className)]

        // A missing key covers both apps the provider never listed and rows that init skipped.
        if (badgeCount == null) {
            // 만약 아직 BadgeProvider로 Count 조회 한 적이 없다면 해당 Provider 사용하지 않는 App으로 판단함.
            val message = "[$packageName, $className] - BADGE_PROVIDER_NOT_USED"
            history.i(tag, message)
            return -1
        }

        return badgeCount
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, and this
     * maps that case to -1, which init treats as unreadable.
     */
    private fun getBadgeCount(cursor: Cursor): Int =
        try {
            cursor.getInt(cursor.getColumnIndexOrThrow(ALC_COL_BADGE_COUNT))
        } catch (e: IllegalArgumentException) {
            -1
        }

    private fun getClassName(cursor: Cursor): String? =
        try {
            cursor.getString(cursor.getColumnIndexOrThrow(ALC_COL_CLASS))
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Builds the key by joining the two names with a hyphen, so "com.a" and ".Main" give
     * "com.a-.Main".
     */
    private fun getKey(packageName: String?, className: String?): String = "$packageName-$className"

    private fun getPackageName(cursor: Cursor): String? =
        try {
            cursor.getString(cursor.getColumnIndexOrThrow(ALC_COL_PACKAGE))
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Returns true only when both names are non-null and non-empty.
     */
    private fun isValidData(packageName: String?, className: String?): Boolean {
        if (packageName == null) return false
        if (packageName.isEmpty()) return false
        if (className == null) return false
        if (className.isEmpty()) return false
        return true
    }

    companion object {
        private const val ALC_COL_PACKAGE = "package"
        private const val ALC_COL_CLASS = "class"
        private const val ALC_COL_BADGE_COUNT = "badgecount"
    }

}
