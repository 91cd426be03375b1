package com.samsung.knox.launcher.home.helper.drag

import androidx.lifecycle.LiveData
import com.samsung.knox.common.util.Event

interface ScrollRecyclerViewHandler: ItemDraggingHandler {
    /**
     * Each scroll amount is wrapped in an Event for observers.
     */
    val smoothScrollBy: LiveData<Event<Int>>
    /**
     * The checker takes an Int and returns a Boolean.
     */
    fun setScrollViewStateChecker(scrollChecker: (Int) -> Boolean)
}
