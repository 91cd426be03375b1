/*
 * Holds badge content-provider URI parts, column names for package, class and count, and the
 * "999+" cap label.
 */
package com.samsung.android.appseparation.common.constant

object BadgeConst {
    const val AUTHORITY = "com.sec.badge"
    const val APPS_PATH = "apps"
    const val URI_PREFIX = "content://"
    const val COLUMN_NAME_PACKAGE = "package"
    const val COLUMN_NAME_CLASS = "class"
    const val COLUMN_NAME_BADGE_COUNT = "badgecount"
    const val MAX_BADGE_COUNT = "999+"
}
