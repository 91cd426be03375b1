/*
 * Turns drag-at-edge events into fixed-step scroll requests for a list. onBottom and onTop first
 * check the shared scrollingJob. While it is still running they return true without scrolling.
 * Otherwise they ask the canScrollVertically checker whether movement is possible, publish +300 or
 * -300 through smoothScrollBy for an observer to apply, and start a 100 ms delay job that
 * throttles the next request. The other ItemDraggingHandler callbacks shown do nothing, and the
 * ones that return a value return false.
 */
package com.samsung.knox.launcher.home.helper.drag

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.model.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

class ScrollRecyclerViewHandlerImpl :
    ScrollRecyclerViewHandler,
    ItemDraggingHandler,
    KoinComponent {
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    private val tag = ScrollRecyclerViewHandlerImpl::class.java.simpleName

    private val dragEventLogger: DragEventLogger by inject()

    /**
     * Starts at 0. Each scroll request overwrites it with 300 or -300, so observers see only the
     * latest step, and its sign gives the direction.
     */
    private val _smoothScrollBy = MutableLiveData(0)

    override val smoothScrollBy: LiveData<Int>
        get() = _smoothScrollBy

    /**
     * Until setScrollViewStateChecker is called, every direction reports false, so onBottom and
     * onTop start no scroll and return false.
     */
    private var canScrollVertically: (Int) -> Boolean = { false }

    override fun setScrollViewStateChecker(function: (Int) -> Boolean) {
        canScrollVertically = function
    }

    private val coroutineScope: CoroutineScope by inject()

    // Starts out already finished so the first scroll request is not treated as pending.
    private var scrollingJob: Job = Job().apply { cancel() }

    /**
     * One job covers both directions, so a downward step also holds back an upward one until its
     * 100 ms delay completes.
     */
    private fun isWaitingDoneForScrollToDown(): Boolean {
        return !scrollingJob.isCompleted
    }

    private fun scrollToDown(): Boolean {
        val started = startScrollToDown()
        if (!started) {
            return false
        }

        // The job only waits, which keeps isWaitingDoneForScrollToDown true for 100 ms. For
        // example, onBottom scrolls at t=0, returns true without scrolling at t=50, and scrolls
        // again at t=150 if the list can still move down.
        scrollingJob = coroutineScope.launch {
            delay(100L)
        }

        return true
    }

    /**
     * Returns true while throttled or when a new step starts, and false only when the checker says
     * the list cannot move down.
     */
    override fun onBottom(): Boolean {
        if (isWaitingDoneForScrollToDown()) {
            dragEventLogger.w(tag, "onBottom()", "is waiting finish scroll!")
            return true
        }

        return scrollToDown()
    }

    override fun onStart(itemList: List<Item>) {
    }

    override fun onLocation(itemPosition: Int): Boolean {
        return false
    }

    override fun onDrop(itemPosition: Int): Boolean {
        return false
    }

    override fun onFinish() {
    }

    override fun onDragEnd() {
        super<ScrollRecyclerViewHandler>.onDragEnd()
    }

    private fun scrollToUp(): Boolean {
        val started = startScrollToUp()
        if (!started) {
            return false
        }

        scrollingJob = coroutineScope.launch {
            delay(100L)
        }

        return true
    }

    /**
     * Mirrors onBottom with direction -1 and uses the same shared throttle job.
     */
    override fun onTop(): Boolean {
        if (isWaitingDoneForScrollToDown()) {
            dragEventLogger.w(tag, "onTop()", "is waiting finish scroll!")
            return true
        }

        return scrollToUp()
    }

    private fun startScrollToDown(): Boolean {
        // Direction 1 is asked for downward movement and -1 for upward in startScrollToUp.
        if (!canScrollVertically(1)) {
            dragEventLogger.w(tag, "startScrollToDown()", "Cannot scroll to bottom!")
            return false
        }

        dragEventLogger.i(tag, "startScrollToDown()", "START")
        _smoothScrollBy.value = 300
        return true
    }

    private fun startScrollToUp(): Boolean {
        if (canScrollVertically(-1).not()) {
            dragEventLogger.w(tag, "startScrollToUp()", "Cannot scroll to top!")
            return false
        }

        dragEventLogger.i(tag, "startScrollToUp()", "START")
        _smoothScrollBy.value = -300
        return true
    }
}
