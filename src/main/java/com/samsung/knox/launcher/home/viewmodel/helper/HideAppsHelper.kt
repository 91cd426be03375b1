package com.samsung.knox.launcher.home.viewmodel.helper

import com.samsung.knox.common.model.Item

/**
 * Interface responsible for performing the act of hiding applications.
 */
interface HideAppsHelper {
    /**
     * Suspends while the selected items are hidden; callers need a coroutine scope.
     */
    suspend fun performHide(selectedItemList: List<Item>)
}
