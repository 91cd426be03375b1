/*
 * Extends ItemDraggingHandler with an Int event stream, smoothScrollBy, and a setter for a
 * scroll-view state checker.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.c0_2

import com.samsung.knox.common.util.Event

import y5.b_2

interface ScrollRecyclerViewHandler : ItemDraggingHandler {
    val smoothScrollBy: c0_2<Event<Int>>
    fun setScrollViewStateChecker(scrollViewStateChecker: b_2)
}
