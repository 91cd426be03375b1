/*
 * Supplies a badge count for a package and class name.
 */
package com.samsung.knox.launcher.badgecount.helper

interface BadgeProviderCountHelper {
    fun getBadgeCount(packageName: String, className: String): Int
}
