/*
 * Extends ItemDraggingHandler with setters for three state-probing callbacks, plus a LiveData that
 * signals an app bar collapse.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.LiveData

interface CollapseAppBarHandler : ItemDraggingHandler {

    fun setAppBarStateChecker(function: () -> Int)
    fun setScrollViewStateChecker(function: (direction: Int) -> Boolean)
    fun setVisibleChecker(function: () -> Boolean)

    val collapseAppBar: LiveData<Unit>

}
