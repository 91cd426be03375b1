package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.LiveData

/**
 * Drag handling that can cancel a move in progress.
 */
internal interface MoveItemPositionHandler : ItemDraggingHandler {

    /**
     * Null when no item is being moved.
     */
    val movingItemInfo: LiveData<ItemViewModelData<*>?>

    fun cancel()

}
