/*
 * A RecyclerView for the launcher home grid that routes drag-and-drop and touch input into two
 * view models. onDrag sends each DragEvent action to a handler. Drag start passes the dragged
 * items to LayoutViewModel. Location events either scroll at an edge or report the adapter
 * position under the pointer. Drop reports the target position and sets
 * LauncherStateViewModel.dropResult, and drag end reads and clears that flag to pick onDragFinish
 * or onDragEnd. onFinishInflate installs the drag listener and connects LayoutViewModel's scroll
 * callbacks to this view, so drags and scroll requests reach it only after inflation finishes.
 */
package com.samsung.knox.launcher.home.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.view.RoundedCornerRecyclerView
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.helper.LauncherRecyclerViewHelper
import com.samsung.knox.launcher.home.helper.drag.DragEventLogger
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import com.samsung.knox.launcher.home.viewmodel.LayoutViewModel
import com.samsung.knox.launcher.home.viewmodel.state.LauncherEventListener
import android.graphics.PointF
import com.samsung.knox.launcher.home.viewmodel.state.StateActionProvider
import com.samsung.knox.launcher.home.viewmodel.state.StateEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class LauncherRecyclerView(context: Context, attrs: AttributeSet) :
    RoundedCornerRecyclerView(context, attrs), View.OnDragListener, LauncherEventListener, KoinComponent {

    private val tag = LauncherRecyclerView::class.java.simpleName
    private val history: History by inject(qualifier = named("launcherHistory"))
    private val dragEventLogger: DragEventLogger by inject()
    /**
     * Both view models come from the host activity on first use, so the context must be a
     * FragmentActivity or the cast throws.
     */
    private val layoutViewModel: LayoutViewModel by lazy {
        (context as FragmentActivity).getViewModel<LayoutViewModel>()
    }
    private val launcherStateViewModel: LauncherStateViewModel by lazy {
        (context as FragmentActivity).getViewModel<LauncherStateViewModel>()
    }

    /**
     * Throws if no adapter is set or if it is not a HomeItemAdapter.
     */
    val homeItemAdapter: HomeItemAdapter
        get() = adapter as HomeItemAdapter

    /**
     * Overwritten on every location event, even one that is then ignored.
     */
    private val dragLocationPosition = PointF(0F, 0F)
    private val launcherRecyclerViewHelper: LauncherRecyclerViewHelper by inject()

    fun setRoundedCornerTop(enableCornerTop: Boolean) {
        if (enableCornerTop) {
            setRoundedCorner(15)
        } else {
            setRoundedCorner(12)
        }
    }

    /**
     * Unlisted actions such as ACTION_DRAG_ENTERED return false. Under Android's drag rules, a
     * false result for ACTION_DRAG_STARTED stops this view from receiving the rest of that drag.
     */
    override fun onDrag(v: View, event: DragEvent): Boolean {
        val result = when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> handleDragStart()
            DragEvent.ACTION_DROP -> handleDrop(event.x, event.y)
            DragEvent.ACTION_DRAG_LOCATION -> handleDragLocation(event.x, event.y)
            DragEvent.ACTION_DRAG_EXITED -> handleDragExited()
            DragEvent.ACTION_DRAG_ENDED -> handleDragEnded()
            else -> false
        }
        dragEventLogger.i(tag, "onDrag(action:${event.action})", "return $result")
        return result
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnDragListener(this)
        // The stateEvent callback for these actions only writes to history.
        launcherStateViewModel.registerLauncherEventListener(StateActionProvider.RecyclerViewActions, this)
        initScrollAndMoveItemObserver()
    }

    override fun stateEvent(event: StateEvent) {
        history.i(tag, "stateEvent(${event.action})")
    }

    /**
     * LauncherStateViewModel decides first. The normal RecyclerView handling runs only when the
     * view model returns false.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (launcherStateViewModel.onInterceptTouchEvent(event)) {
            return true
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (launcherStateViewModel.onTouchEvent(event)) {
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Location updates are skipped while item animations run or while the user is scrolling the
     * list, because child positions are changing then.
     */
    private fun canHandleDragLocationEvent(): Boolean {
        if (isAnimating) {
            return false
        }
        if (scrollState == SCROLL_STATE_DRAGGING) {
            return false
        }
        return true
    }

    /**
     * When no child is found, this falls back to the last adapter index. For example, 8 items give
     * 7, and an empty list gives -1.
     */
    private fun getChildPosition(x: Float, y: Float): Int {
        val view = findChildViewUnder(x, y)
        val position = if (view != null) {
            getChildLayoutPosition(view)
        } else {
            getLastVisibleChildPosition()
        }
        dragEventLogger.d(tag, "getChildPosition()", "found child [${view != null}]. final result : [$position]")
        return position
    }

    /**
     * handleDragStart catches this exception and rejects the drag. handleDrop does not call this
     * method.
     */
    private fun getDraggingItems(): List<Item> {
        val dragItems = launcherStateViewModel.getDraggingItems()
        if (dragItems.isEmpty()) {
            throw IllegalStateException("Cannot found dragging Item!!")
        }
        return dragItems
    }

    // Also probes points one item height below, one item width to the right and to the left.
    override fun findChildViewUnder(x: Float, y: Float): View? {
        val itemWidth = resources.getDimensionPixelSize(R.dimen.item_width)
        val itemHeight = resources.getDimensionPixelSize(R.dimen.item_height)

        // The first hit wins, in this order: the point itself, below it, right of it, below-right,
        // then left. The result is null only if all five probes miss. Because this overrides a
        // public method, every caller gets the wider hit test.
        val foundView = super.findChildViewUnder(x, y) ?: super.findChildViewUnder(x, y + itemHeight)
            ?: super.findChildViewUnder(x + itemWidth, y)
            ?: super.findChildViewUnder(x + itemWidth, y + itemHeight)
            ?: super.findChildViewUnder(x - itemWidth, y)
            ?: return null
        return foundView
    }

    private fun getLastVisibleChildPosition() = homeItemAdapter.currentList.size - 1

    /**
     * The rect is in this view's own coordinates, matching the drag event x/y passed to the
     * helper.
     */
    private fun getRecyclerViewVisibleRect(): Rect {
        val recyclerViewRect = Rect()
        this.getLocalVisibleRect(recyclerViewRect)
        return recyclerViewRect
    }

    /**
     * dropResult is set only in handleDrop. A drop followed by ended calls onDragFinish, and a
     * drag that ends without a drop here calls onDragEnd. Clearing the flag stops it from leaking
     * into the next drag.
     */
    private fun handleDragEnded(): Boolean {
        if (launcherStateViewModel.dropResult) {
            layoutViewModel.onDragFinish()
        } else {
            layoutViewModel.onDragEnd()
        }
        launcherStateViewModel.dropResult = false
        launcherStateViewModel.handleDragEnded()
        return true
    }

    /**
     * Leaving the view ends the drag the same way as a successful drop.
     */
    private fun handleDragExited(): Boolean {
        layoutViewModel.onDragFinish()
        return true
    }

    private fun handleDragLocation(x: Float, y: Float): Boolean {
        // The point is saved before the guard, so it records locations that get ignored too.
        saveLocationPoint(x, y)

        if (!canHandleDragLocationEvent()) {
            return false
        }

        // An edge scroll takes priority. While the pointer is in a scroll zone and the view model
        // accepts it, no position is reported.
        if (handleScroll(x, y)) {
            return true
        }

        if (handleLocation(x, y)) {
            return true
        }
        return false
    }

    private fun handleDragStart(): Boolean {
        try {
            layoutViewModel.onDragStart(getDraggingItems())
        } catch (e: IllegalStateException) {
            dragEventLogger.e(tag, "handleDragStart() - cannot check app id. Not support this drag event!!")
            return false
        }
        return true
    }

    private fun handleDrop(x: Float, y: Float): Boolean {
        launcherStateViewModel.dropResult = true
        return layoutViewModel.onDrop(getChildPosition(x, y))
    }

    private fun handleLocation(x: Float, y: Float): Boolean {
        return layoutViewModel.onLocation(getChildPosition(x, y))
    }

    /**
     * The bottom zone is checked before the top zone.
     */
    private fun handleScroll(x: Float, y: Float): Boolean {
        if (onBottom(x, y)) {
            return true
        } else if (onTop(x, y)) {
            return true
        }
        return false
    }

    private fun initScrollAndMoveItemObserver() {
        // Lets the view model ask whether the list can still scroll. By Android convention, a
        // negative direction means up and a positive one means down.
        layoutViewModel.setScrollViewStateChecker {
            this.canScrollVertically(it)
        }
        // Tied to the activity's lifecycle. Each emitted value scrolls the list vertically by that
        // many pixels.
        layoutViewModel.smoothScrollBy.observe(context as FragmentActivity, Observer {
            dragEventLogger.i(tag, "smoothScrollBy.observe(0, $it)", "start")
            this.smoothScrollBy(0, it)
        })
        layoutViewModel.setVisibleChecker {
            isVisibleFully()
        }
    }

    private fun isOnBottomForScroll(y: Float): Boolean {
        return launcherRecyclerViewHelper.isOnBottomForScroll(y, getRecyclerViewVisibleRect())
    }

    private fun isOnTopForScroll(y: Float): Boolean {
        return launcherRecyclerViewHelper.isOnTopForScroll(y, getRecyclerViewVisibleRect())
    }

    /**
     * True when the bottom edge is not clipped. For example, a height of 1200 with a visible
     * bottom of 900 gives false.
     */
    private fun isVisibleFully(): Boolean {
        val recyclerViewRect = Rect()
        this.getLocalVisibleRect(recyclerViewRect)

        return recyclerViewRect.bottom >= height
    }

    /**
     * Calls the view model only when y lies in the helper's bottom scroll zone, and returns its
     * answer.
     */
    private fun onBottom(x: Float, y: Float): Boolean {
        if (!isOnBottomForScroll(y)) {
            return false
        }
        return layoutViewModel.onBottom()
    }

    private fun onTop(x: Float, y: Float): Boolean {
        if (!isOnTopForScroll(y)) {
            return false
        }
        return layoutViewModel.onTop()
    }

    /**
     * Copies the coordinates into the existing PointF instead of replacing the field.
     */
    private fun saveLocationPoint(x: Float, y: Float) = dragLocationPosition.set(PointF(x, y))
}
