package com.samsung.knox.launcher.home.helper.drag

import androidx.lifecycle.LiveData
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.Event
import com.samsung.knox.launcher.home.constant.MovingItemInfo

interface MoveItemPositionHandler : ItemDraggingHandler {

    val movingItemInfo: LiveData<Event<MovingItemInfo>>

    /**
     * Lists of items dropped after a drag, observed by the UI.
     */
    val dropItemList: LiveData<Event<List<Item>>>

    /**
     * cancel position changing and move items to original position
     */
    fun cancel()
} // EOI MoveItemPositionHandler
