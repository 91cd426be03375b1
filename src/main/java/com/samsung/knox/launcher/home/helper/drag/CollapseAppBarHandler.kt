/*
 * Declares a drag handler that emits a collapse signal and takes callbacks for app bar state,
 * scrolling and visibility.
 */
package com.samsung.knox.launcher.home.helper.drag

import androidx.lifecycle.LiveData

interface CollapseAppBarHandler : ItemDraggingHandler {

    val collapseAppBar: LiveData<Unit>

    fun setAppBarStateChecker(function: () -> Int)

    fun setScrollViewStateChecker(function: (Int) -> Boolean)

    fun setVisibleChecker(function: () -> Boolean)
}
