/*
 * Decides, when onBottom is called, whether to collapse the app bar, and signals this through
 * collapseAppBar. The view side must install the three callbacks first. Until then the defaults
 * report app bar state 0, no vertical scroll and a fully visible view, and onBottom returns false.
 * onBottom checks that the content can still scroll down or is not fully visible, then reads the
 * app bar state. State 0 yields false; state 1 posts Unit and yields true; any other state yields
 * true without posting. The other drag callbacks do nothing.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.knox.common.model.Item

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CollapseAppBarHandlerImpl : CollapseAppBarHandler, KoinComponent {

    private val tag = "CollapseAppBarHandlerImpl"

    private val dragEventLogger by inject<DragEventLogger>()


    /**
     * Passes 1, the positive direction in Android's canScrollVertically convention, so it asks
     * whether more content lies below.
     */
    private fun canScrollToBottom(): Boolean = canScrollVertically(1)
    private fun needCollapseAppBar(): Boolean = canScrollToBottom() || !isVisibleFully()
    private fun collapse() {
        dragEventLogger.i(tag, "collapseAppBar()", "START")
        // Setting value directly requires the main thread.
        _collapseAppBar.value = Unit
    }

    /**
     * Carries no data, and LiveData replays the last Unit to any newly active observer.
     */
    private val _collapseAppBar = MutableLiveData<Unit>()
    override val collapseAppBar: LiveData<Unit>
        get() = _collapseAppBar

    /**
     * Placeholders until the setters below install the real callbacks.
     */
    private var getAppBarState: () -> Int = { 0 }
    private var canScrollVertically: (Int) -> Boolean = { _ -> false }
    private var isVisibleFully: () -> Boolean = { true }

    override fun onStart(item: Item) {}

    override fun onLocation(itemPosition: Int): Boolean = false

    override fun onTop(): Boolean = false

    override fun onFinish() {}

    override fun onDrop(itemPosition: Int): Boolean = false

    override fun onBottom(): Boolean {
        // For example, with no scroll left and a fully visible view, this returns false before the
        // app bar state is read.
        if (!needCollapseAppBar()) {
            dragEventLogger.w(tag, "onBottom()", "cannot scroll to bottom!!")
            return false
        }

        val appBarState = getAppBarState()
        // Only state 1 triggers a collapse; any non-zero state reports true.
        val returnValue = when (appBarState) {
            0 -> {
                false
            }
            1 -> {
                collapse()
                true
            }
            else -> {
                true
            }
        }

        // The logger skips this line if it repeats the previous onBottom message.
        dragEventLogger.i(tag, "onBottom()", "current appBar state : $appBarState, return : $returnValue")
        return returnValue
    }

    override fun setAppBarStateChecker(function: () -> Int) {
        getAppBarState = function
    }

    override fun setScrollViewStateChecker(function: (direction: Int) -> Boolean) {
        canScrollVertically = function
    }

    override fun setVisibleChecker(function: () -> Boolean) {
        isVisibleFully = function
    }
}
