/*
 * Contract returning a badge count for a package and class name.
 */
package com.samsung.knox.launcher.badgecount.helper

interface BadgeCountHelper {
    fun getBadgeCount(packageName: String, className: String): Int
}
