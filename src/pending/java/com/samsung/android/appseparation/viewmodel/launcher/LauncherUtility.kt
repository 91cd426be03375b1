package com.samsung.android.appseparation.viewmodel.launcher

import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.model.data.AppPage

object LauncherUtility {

    /**
     * if page is more than appPageList's size, return last page list.
     */
    @JvmStatic
    fun convert(page: Int, appPageList: List<AppPage>): List<App> {
        // Clamps overflowing pages to the last one: with 3 pages, page 5 returns page 2's apps.
        val targetPage = if (page >= appPageList.size) {
            appPageList.size - 1
        } else {
            page
        }
        return appPageList[targetPage].appList
    }
}
