package com.samsung.knox.launcher.home.helper.drag

import androidx.lifecycle.LiveData

interface MoveItemPositionHandler : ItemDraggingHandler {

    val movingItemInfo: LiveData<*>

    /**
     * Lists of items dropped after a drag, observed by the UI.
     */
    val dropItemList: LiveData<*>

    /**
     * cancel position changing and move items to original position
     */
    fun cancel()
} // EOI MoveItemPositionHandler
