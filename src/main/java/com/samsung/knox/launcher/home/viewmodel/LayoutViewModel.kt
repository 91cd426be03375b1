/*
 * Routes home-screen drag events to three handlers: app-bar collapse, list scrolling and item
 * moving. It also serves layout sizes from LayoutHelper and exposes the handlers' shared state for
 * the view to observe. The handlers are registered only in onCreate, so this object must be
 * attached as a lifecycle observer first. Until then every drag call does nothing and every
 * boolean query returns false. For edge, drop and location queries, the first handler that answers
 * true wins, and the rest are not asked.
 */
package com.samsung.knox.launcher.home.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.helper.LayoutHelper
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.ui.ExpandableAppBarHeightUtil
import com.samsung.knox.launcher.home.helper.drag.CollapseAppBarHandler
import com.samsung.knox.launcher.home.helper.drag.ItemDraggingHandler
import com.samsung.knox.launcher.home.helper.drag.MoveItemPositionHandler
import com.samsung.knox.launcher.home.helper.drag.ScrollRecyclerViewHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.ArrayList

class LayoutViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {

    private val tag = LayoutViewModel::class.java.simpleName

    private val history by inject<History>(named("launcherHistory"))
    private val expandableAppBarHeightUtil by inject<ExpandableAppBarHeightUtil>()
    private val layoutHelper by inject<LayoutHelper>()

    private val collapseAppBarHandler by inject<CollapseAppBarHandler>()
    private val scrollRecyclerViewHandler by inject<ScrollRecyclerViewHandler>()
    private val moveItemPositionHandler by inject<MoveItemPositionHandler>()

    /**
     * Width percent the home fragment binding puts on its content; 1 keeps the full width.
     */
    val recyclerViewWidthPercent = MutableLiveData(1f)

    /**
     * Read from the util on every access rather than cached here.
     */
    val expandableAppBarHeight: Int
        get() = expandableAppBarHeightUtil.expandableAppBarHeight

    val collapseAppBar
        get() = collapseAppBarHandler.collapseAppBar
    val smoothScrollBy
        get() = scrollRecyclerViewHandler.smoothScrollBy
    val movingItemInfo
        get() = moveItemPositionHandler.movingItemInfo
    val dropItemList
        get() = moveItemPositionHandler.dropItemList

    fun getBottomButtonPercentWidth(width: Int, height: Int): Float {
        return layoutHelper.getBottomButtonPercentWidth(width, height)
    }

    fun getRecyclerViewPaddingHorizontal(width: Int, height: Int): Int {
        return layoutHelper.getContentsPadding(width, height)
    }

    /**
     * Insertion order sets priority: collapseAppBarHandler is asked first, then
     * scrollRecyclerViewHandler, then moveItemPositionHandler.
     */
    private val locationListenerList: ArrayList<ItemDraggingHandler> by lazy { ArrayList<ItemDraggingHandler>() }

    private fun initRecyclerViewListeners() {
        locationListenerList.add(collapseAppBarHandler)
        locationListenerList.add(scrollRecyclerViewHandler)
        locationListenerList.add(moveItemPositionHandler)
    }

    /**
     * Handlers are added here rather than at construction, so the list stays empty until the owner
     * reaches onCreate.
     */
    override fun onCreate(owner: LifecycleOwner) {
        history.i(tag, "onCreate()")
        initRecyclerViewListeners()
    }

    fun setVisibleChecker(function: () -> Boolean) {
        collapseAppBarHandler.setVisibleChecker(function)
    }

    fun setAppBarStateChecker(function: () -> Int) {
        collapseAppBarHandler.setAppBarStateChecker(function)
    }

    /**
     * Both handlers get the same checker, so collapsing and scrolling judge the scroll view's
     * state alike.
     */
    fun setScrollViewStateChecker(function: (Int) -> Boolean) {
        collapseAppBarHandler.setScrollViewStateChecker(function)
        scrollRecyclerViewHandler.setScrollViewStateChecker(function)
    }

    /**
     * If, say, collapseAppBarHandler reports true, scrollRecyclerViewHandler is not asked. The
     * move handler is then cancelled, so a pending item move does not run alongside the collapse
     * or scroll.
     */
    fun onTop(): Boolean {
        for (listener in locationListenerList) {
            if (listener.onTop()) {
                moveItemPositionHandler.cancel()
                return true
            }
        }
        return false
    }

    /**
     * Mirrors onTop for the bottom edge, including cancelling the move handler.
     */
    fun onBottom(): Boolean {
        for (listener in locationListenerList) {
            if (listener.onBottom()) {
                moveItemPositionHandler.cancel()
                return true
            }
        }
        return false
    }

    fun onDragStart(itemList: List<Item>) {
        for (listener in locationListenerList) {
            listener.onStart(itemList)
        }
    }

    /**
     * Unlike the query methods, the drag lifecycle calls reach every handler without
     * short-circuiting.
     */
    fun onDragFinish() {
        for (listener in locationListenerList) {
            listener.onFinish()
        }
    }

    /**
     * Reuses onStart, so each handler restarts with the new item list.
     */
    fun updateDragItem(itemList: List<Item>) {
        for (listener in locationListenerList) {
            listener.onStart(itemList)
        }
    }

    fun onDragEnd() {
        for (listener in locationListenerList) {
            listener.onDragEnd()
        }
    }

    /**
     * A drop is consumed by the first handler that returns true. Returns false when no handler
     * claims it.
     */
    fun onDrop(itemPosition: Int): Boolean {
        for (listener in locationListenerList) {
            if (listener.onDrop(itemPosition)) {
                return true
            }
        }
        return false
    }

    /**
     * Same first-true rule as onDrop.
     */
    fun onLocation(itemPosition: Int): Boolean {
        for (listener in locationListenerList) {
            if (listener.onLocation(itemPosition)) {
                return true
            }
        }
        return false
    }
}
