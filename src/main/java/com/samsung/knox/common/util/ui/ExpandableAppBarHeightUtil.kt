/*
 * Exposes one read-only value, the expandable app bar height in pixels.
 */
package com.samsung.knox.common.util.ui

interface ExpandableAppBarHeightUtil {
    val expandableAppBarHeight: Int
}
