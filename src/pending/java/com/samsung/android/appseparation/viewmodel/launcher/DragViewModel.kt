/*
 * Holds the state of an ongoing drag. At most once per AUTO_SCROLL_TIME_INTERVAL milliseconds, it
 * decides whether a touch near a pager edge should scroll a page. setDragItemPositionForNextPage
 * then moves the dragged item to the matching slot on the new page.
 */
package com.samsung.android.appseparation.viewmodel.launcher

import androidx.lifecycle.ViewModel

import com.samsung.android.appseparation.model.AutoScroll
import com.samsung.android.appseparation.model.data.App

class DragViewModel(
    var dragByteArray: ByteArray = ByteArray(0),
    var dragPosition: Int = 0,
    var dragItem: App = App(),
    var isDragging: Boolean = false,
    private var lastAutoScrollTime: Long = 0,
    var itemCountOfPage: Int = 0
) : ViewModel() {
    companion object {
        // Horizontal Auto-Scroll
        const val AUTO_SCROLL_TIME_INTERVAL = 1500
    }

    fun checkAutoScroll(
        touchX: Float,
        viewPagerLoacation: IntArray,
        viewPagerWidth: Int,
        viewPagerPadding: Int,
        currentPage: Int,
        pagerSize: Int
    ): AutoScroll {
        // The timestamp is reset whenever the interval has passed, even when no scroll is
        // returned, so a touch reaching an edge can wait up to 1500 ms.
        if (System.currentTimeMillis() - lastAutoScrollTime > AUTO_SCROLL_TIME_INTERVAL) {
            lastAutoScrollTime = System.currentTimeMillis()
            if (touchX < (viewPagerLoacation[0] + viewPagerPadding) && currentPage > 0) {
                return AutoScroll.AutoScrollRTL()
            } else if (touchX > (viewPagerLoacation[0] + viewPagerWidth - viewPagerPadding) && currentPage < (pagerSize - 1)) {
                return AutoScroll.AutoScrollLTR()
            }
        }
        return AutoScroll.AutoScrollOff
    }

    /**
     * With itemCountOfPage 12, moving from page 1 to page 2 gives position 24, the first slot.
     * Moving back to page 0 gives 11, its last slot.
     */
    fun setDragItemPositionForNextPage(currentPage: Int, nextPage: Int) {
        if (nextPage > currentPage) {
            dragItem.position = nextPage * itemCountOfPage
        } else {
            dragItem.position = nextPage * itemCountOfPage + itemCountOfPage - 1
        }
    }
}
