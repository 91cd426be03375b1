package com.samsung.knox.launcher.home.helper

import com.samsung.knox.common.model.AppIconInfo

/**
 * Sorting contract for app icons; the result is a new list and the input is left untouched.
 */
interface AppIconInfoSortingHelper {
    /**
     * Provide an appList sorted by the proper order
     * 1. If custom ordering is set, sort them by their position
     * 2. Otherwise, sort them by label in locale order, lowercase
     */
    fun getSortedList(infoList: List<AppIconInfo>): List<AppIconInfo>
}
