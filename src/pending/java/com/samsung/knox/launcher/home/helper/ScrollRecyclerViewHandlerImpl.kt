/*
 * Drives step-by-step auto-scrolling of a vertically scrollable list while a dragged item sits at
 * its top or bottom edge. onBottom and onTop each post a signed pixel distance through
 * smoothScrollBy, then start a coroutine that only waits one step delay. While that job is
 * unfinished, further calls return true without posting, so scrolling is throttled to one step per
 * delay. Whether a direction can scroll comes from the checker installed by
 * setScrollViewStateChecker, and scrolling is refused until one is set.
 */
package com.samsung.knox.launcher.home.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.Event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScrollRecyclerViewHandlerImpl: ScrollRecyclerViewHandler, ItemDraggingHandler, KoinComponent {

    companion object {
        /**
         * Wait in milliseconds between two posted scroll steps.
         */
        private const val SCROLL_STEP_DELAY: Long = 100
        /**
         * Direction values handed to the checker, matching the sign of the posted distance.
         */
        private const val SCROLL_DIRECTION_DOWN = 1
        private const val SCROLL_DIRECTION_UP = -1
        /**
         * Pixel distance posted on each step, not scaled by elapsed time.
         */
        private const val SCROLL_DISTANCE_PER_SECOND = 300
    }

    private val tag = ScrollRecyclerViewHandlerImpl::class.java.simpleName

    private val dragEventLogger: DragEventLogger by inject()
    private val coroutineScope: CoroutineScope by inject()

    /**
     * Starts at a zero distance, so observers attached before any drag see no scroll.
     */
    private val _smoothScrollBy: MutableLiveData<Event<Int>> = MutableLiveData(Event(0))
    override val smoothScrollBy: LiveData<Event<Int>> get() = _smoothScrollBy
    /**
     * The default refuses both directions, so onTop and onBottom return false until a checker is
     * set.
     */
    private var canScrollVertically: ((direction: Int) -> Boolean) = { false }
    /**
     * Created already cancelled, so isCompleted is true and the very first edge call is not
     * throttled.
     */
    private var scroller: Job = Job().apply { cancel() }

    override fun onBottom(): Boolean {
        // Returning true while a step is pending keeps the drag in edge-scroll mode without
        // posting another distance.
        if (isWaitingDoneForScrollToDown()) {
            dragEventLogger.w(tag, "onBottom()", "is waiting finish scroll!")
            return true
        }

        return scrollToDown()
    }

    override fun onTop(): Boolean {
        // The same pending job guards upward steps, so up and down scrolling share one throttle.
        if (isWaitingDoneForScrollToDown()) {
            dragEventLogger.w(tag, "onTop()", "is waiting finish scroll!")
            return true
        }

        return scrollToUp()
    }

    override fun onLocation(itemPosition: Int): Boolean {
        return false
    }

    override fun onDrop(itemPosition: Int): Boolean {
        return false
    }

    override fun onStart(item: Item) {}

    override fun onFinish() {}

    override fun setScrollViewStateChecker(function: (direction: Int) -> Boolean) {
        canScrollVertically = function
    }

    // The current scroll step is still running
    private fun isWaitingDoneForScrollToDown(): Boolean {
        // Completed also covers a cancelled job, as in the initial state.
        return !scroller.isCompleted
    }

    private fun scrollToDown(): Boolean {
        if (startScrollToDown()) {
            // The coroutine does nothing but wait; replacing scroller is what throttles. With edge
            // calls every 20 ms, one step is posted per 100 ms.
            scroller = coroutineScope.launch {
                delay(SCROLL_STEP_DELAY)
            }
            return true
        }
        return false
    }

    private fun scrollToUp(): Boolean {
        if (startScrollToUp()) {
            scroller = coroutineScope.launch {
                delay(SCROLL_STEP_DELAY)
            }
            return true
        }
        return false
    }

    private fun startScrollToDown(): Boolean {
        // Asks the checker with 1; on false nothing is posted and the caller gets false.
        if (!canScrollVertically(SCROLL_DIRECTION_DOWN)) {
            dragEventLogger.w(tag, "startScrollToDown()", "Cannot scroll to bottom!")
            return false
        }

        dragEventLogger.i(tag, "startScrollToDown()", "START")
        // Emits a positive pixel distance for downward scrolling; observers receive an event of 300
        // on each step.
        _smoothScrollBy.value = Event(SCROLL_DISTANCE_PER_SECOND)
        return true
    }

    private fun startScrollToUp(): Boolean {
        if (!canScrollVertically(SCROLL_DIRECTION_UP)) {
            dragEventLogger.w(tag, "startScrollToUp()", "Cannot scroll to top!")
            return false
        }

        dragEventLogger.i(tag, "startScrollToUp()", "START")
        // Mirrors the downward step with -300 pixels.
        _smoothScrollBy.value = Event(-SCROLL_DISTANCE_PER_SECOND)
        return true
    }
}
