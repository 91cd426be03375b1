package com.samsung.knox.launcher.home.helper.drag

import androidx.lifecycle.LiveData

interface ScrollRecyclerViewHandler: ItemDraggingHandler {
    /**
     * Each scroll amount goes to observers as a plain pixel delta.
     */
    val smoothScrollBy: LiveData<Int>
    /**
     * The checker takes an Int and returns a Boolean.
     */
    fun setScrollViewStateChecker(scrollChecker: (Int) -> Boolean)
}
