/*
 * Formats badgeCount as badge text: 0 gives "", 5 gives "5", 1000 gives "999+".
 */
@file:JvmName("ItemKt")

package com.samsung.knox.common.model

fun Item.getBadgeText(): String {
    return when (badgeCount) {
        0 -> ""
        in 1..999 -> badgeCount.toString()
        else -> "999+"
    }
}
