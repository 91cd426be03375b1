/*
 * Decides, when a dragged item reaches the bottom, whether to signal the app bar to collapse. The
 * three checkers are set by the owner before dragging, and onBottom reads them on every call.
 * Collapses are published through collapseAppBar. The other drag callbacks do nothing and return
 * false.
 */
package com.samsung.knox.launcher.home.helper.drag

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.knox.common.model.Item

class CollapseAppBarHandlerImpl : CollapseAppBarHandler, KoinComponent {
    private val tag = "CollapseAppBarHandlerImpl"
    private val dragEventLogger: DragEventLogger by inject()
    private val _collapseAppBar = MutableLiveData<Unit>()

    /**
     * With these defaults (state 0, cannot scroll, fully visible), onBottom returns false at its
     * guard until real checkers are set.
     */
    private var getAppBarState: () -> Int = { 0 }
    private var canScrollVertically: (Int) -> Boolean = { false }
    private var isVisibleFully: () -> Boolean = { true }

    override val collapseAppBar: LiveData<Unit>
        get() = _collapseAppBar

    override fun setAppBarStateChecker(function: () -> Int) {
        getAppBarState = function
    }

    override fun setScrollViewStateChecker(function: (Int) -> Boolean) {
        canScrollVertically = function
    }

    override fun setVisibleChecker(function: () -> Boolean) {
        isVisibleFully = function
    }

    override fun onStart(itemList: List<Item>) {}

    override fun onFinish() {}

    override fun onTop(): Boolean = false

    /**
     * Returns false when nothing below is reachable. Otherwise it returns true for any app bar
     * state other than 0, but only state 1 emits a collapse. For example, state 2 returns true
     * without emitting.
     */
    override fun onBottom(): Boolean {
        if (!needCollapseAppBar()) {
            dragEventLogger.w(tag, "onBottom()", "cannot scroll to bottom!!")
            return false
        }

        // The state is read once, so the branch, the log and the result all use the same value.
        val currentAppBarState = getAppBarState()
        when (currentAppBarState) {
            1 -> collapseAppBar()

            // do nothing
            else -> Unit
        }
        dragEventLogger.i(tag, "onBottom()", "current appBar state : $currentAppBarState, return : it")
        // state 0 means there is nothing left to do
        return currentAppBarState != 0
    } // EO onBottom()

    override fun onLocation(itemPosition: Int): Boolean = false

    override fun onDrop(itemPosition: Int): Boolean = false

    private fun collapseAppBar() {
        dragEventLogger.i(tag, "collapseAppBar()", "START")
        // Each call sets a new value, so observers see every collapse, even though the payload is
        // always Unit.
        _collapseAppBar.value = Unit
    }

    /**
     * True if the view can still scroll down. Failing that, true if the view is not fully visible.
     */
    private fun needCollapseAppBar(): Boolean = if (canScrollToBottom()) {
        true
    } else {
        !isVisibleFully()
    }

    // a positive direction asks whether the view can scroll down
    private fun canScrollToBottom(): Boolean = canScrollVertically(1)
} // EOC CollapseAppBarHandlerImpl
