package com.samsung.knox.launcher.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.common.model.App
import com.samsung.knox.common.util.Event
import com.samsung.knox.common.util.ui.isSemDesktopModeEnabled
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.launcher.viewmodel.LauncherViewModel
import dragdrop.DropZone
import launcherres.R
import launcherui.AppListAdapter
import launcherui.AppViewHolder
import launcherui.ConfigProvider
import launcherutil.HomeUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Handles Launcher Touch Event and responsible for drag, move the App
 *
 * @param context is calling from
 * @param attributeSet [AttributeSet]
 *
 */
class LauncherLayout(
    context: Context,
    attributeSet: AttributeSet
) :
    ConstraintLayout(context, attributeSet), KoinComponent {
    private val tag = LauncherLayout::class.java.simpleName
    private val homeUtil: HomeUtil by inject()

    private val launcherViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(LauncherViewModel::class.java)
    }

    private val dragPoint = PointF()
    private val touchDownPoint = PointF()
    private val guidelineVertical =
        ConfigProvider.instance().dimension(resources.getString(R.string.pager_guideline_vertical))
    private val paddingLeft =
        ConfigProvider.instance().dimension(resources.getString(R.string.pager_padding_left))
    private val guidelineHorizontal =
        ConfigProvider.instance().dimension(resources.getString(R.string.pager_guideline_horizontal))
    private val paddingTop =
        ConfigProvider.instance().dimension(resources.getString(R.string.pager_padding_top))

    /**
     * [recyclerViewStartX] and [recyclerViewStartY] are subtracted from [dragPoint] to find the
     * child view on the drag point, as the drag point is relative to [LauncherLayout].
     */
    private val recyclerViewStartX by lazy {
        ((guidelineVertical + paddingLeft) * ConfigProvider.instance().horizontalScale()).toInt()
    }
    private val recyclerViewStartY by lazy {
        ((guidelineHorizontal + paddingTop) * ConfigProvider.instance().verticalScale()).toInt()
    }
    var currentView: View? = null
    var focusDirection = 0

    private val dragListener = View.OnDragListener { _, event ->
        dragPoint.x = event.x
        dragPoint.y = event.y

        when (event.action) {
            DragEvent.ACTION_DRAG_ENDED -> endDrag()
            DragEvent.ACTION_DRAG_LOCATION -> {
                updateDragPosition(PointF(event.x, event.y))
            }
        }

        // Returning true for every event keeps this layout receiving the drag until it ends.
        true
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            launcherViewModel.setCurrentPage(position)

            // A non-NO_POSITION focusIndex means a cross-page app move is in progress. It holds
            // the page the app left, so a smaller value means the pager moved forward.
            if (launcherViewModel.focusIndex != RecyclerView.NO_POSITION) {
                // After a forward move, the carried app goes in at the start of the new page.
                // After a backward move, it goes at the end.
                if (launcherViewModel.focusIndex < pager.currentItem) {
                    prepareMoveToPrevious()
                } else {
                    prepareMoveToNext()
                }
            }

            // When focus crossed a page edge, it lands on the first cell after moving right and on
            // the last visible child after moving left. focusDirection is then cleared so later
            // page changes don't move focus.
            if (focusDirection != 0) {
                val layoutManager = getRecyclerView().layoutManager
                layoutManager?.findViewByPosition(
                    if (focusDirection == View.FOCUS_RIGHT)
                        0
                    else getRecyclerView().childCount - 1
                )
                    ?.requestFocus()
                focusDirection = 0
            }

            RecordedTimeType.LauncherLaunchingTime.recordTime(tag, "onPageSelected - end()")
        }
    }

    /**
     * Finds the view holder instance using the App id.
     * @return [AppViewHolder]
     */
    fun findHolderForApp(app: App): AppViewHolder? {
        // Each page's recycler view is tagged with its page index, and lookup goes by stable item
        // id, so the app's id must be the adapter's item id.
        return pager.findViewWithTag<LauncherRecyclerView>(pager.currentItem)?.findViewHolderForItemId(app.id) as? AppViewHolder
    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        setOnDragListener(dragListener)
        pager.registerOnPageChangeCallback(pageChangeListener)
        // ViewPager2's first child is its internal RecyclerView.
        val recyclerView = pager.getChildAt(0) as RecyclerView
        // Disable over scroll
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        RecordedTimeType.LauncherLaunchingTime.recordTime(tag, "onFinishInflate()")
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // The latest event is kept on the view model even when desktop mode skips the handling
        // below.
        launcherViewModel.lastMotionEvent = motionEvent
        if (!get<ConfigurationWrapper>().isSemDesktopModeEnabled) {
            when (motionEvent.action) {
                MotionEvent.ACTION_MOVE -> {
                    // In private mode, move events are taken from the children so that this
                    // layout's onTouchEvent handles them.
                    if (launcherViewModel.privateModeEvent.value?.peekContent() == true) {
                        return true
                    }

                }
                MotionEvent.ACTION_DOWN -> {
                    touchDownPoint.x = motionEvent.x
                    touchDownPoint.y = motionEvent.y
                }
            }
        }

        return super.onInterceptTouchEvent(motionEvent)
    }

    /**
     * Identifies the drop zone based on the provided [PointF].
     * X coordinate specifies [PointF] where we currently dragged the view.
     * @param point the point where the current action happened.
     *
     */
    private fun resolveDropZone(point: PointF): DropZone {
        val loc = IntArray(2)
        pager.getLocationInWindow(loc)

        return when {
            point.x < loc[0] + pager.paddingStart -> DropZone.Previous()
            point.x > loc[0] + pager.width - pager.paddingEnd -> DropZone.Next()
            else -> DropZone.Middle
        }
    }

    /**
     * Handles [MotionEvent.ACTION_MOVE] to start dragging the current view once the touch
     * leaves it, and [MotionEvent.ACTION_UP] to end the drag in checking mode or to set
     * dragStateEvent to true in private mode.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        if (!get<ConfigurationWrapper>().isSemDesktopModeEnabled) {
            when (motionEvent.action) {
                MotionEvent.ACTION_MOVE -> {
                    val currentRecyclerRect = Rect()
                    currentView?.getGlobalVisibleRect(currentRecyclerRect)

                    // A drag starts only when the touch began inside currentView and has now left
                    // it. A missing currentView leaves the rect empty, so no drag starts.
                    if (currentRecyclerRect.contains(
                            touchDownPoint.x.toInt(),
                            touchDownPoint.y.toInt()
                        ) &&
                        !currentRecyclerRect.contains(motionEvent.x.toInt(), motionEvent.y.toInt())
                    ) {
                        startDrag()
                        return true
                    }
                }
                MotionEvent.ACTION_UP -> {
                    when {
                        launcherViewModel.isCheckingMode -> {
                            endDrag()

                            return true
                        }
                        launcherViewModel.isPrivateMode -> {
                            // In private mode, lifting the finger posts a one-shot drag state
                            // event instead of ending a drag.
                            launcherViewModel.dragStateEvent.value = Event(true)
                            return true
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(motionEvent)
    }

    /**
     * Sets the current active focused view for the view pager.
     */
    fun setCurrentView(app: App) {
        currentView = findHolderForApp(app)?.itemView
        // selectedIndex is the index within the page. With gridCapacity 20, position 43 gives
        // index 3.
        launcherViewModel.selectedIndex = app.position % launcherViewModel.gridCapacity
    }

    /**
     * Returns the [AppListAdapter] for [RecyclerView].
     */
    private fun getRecyclerAdapter(position: Int = pager.currentItem) =
        getRecyclerView(position).adapter as AppListAdapter

    /**
     * Returns current apps list for the given [position].
     */
    private fun getCurrentApps(position: Int = pager.currentItem): List<App> = getRecyclerAdapter(position).currentList

    /**
     * Returns [RecyclerView] for the given [position].
     */
    fun getRecyclerView(position: Int = pager.currentItem) =
        pager.findViewWithTag<View>(
            position
        ) as RecyclerView

    /**
     * Clears the current drag holder.
     * Set current selected view visible.
     * Cancel the drag and drop action.
     * Send the updated order of apps to the view model.
     */
    private fun endDrag() {
        // The final order is reported before any views are reset.
        launcherViewModel.onActionDragEnded(getCurrentApps())
        val selectedView =
            getRecyclerView().layoutManager?.findViewByPosition(launcherViewModel.selectedIndex)

        // The dragged cell is made visible again.
        selectedView?.visibility = View.VISIBLE
        currentView?.cancelDragAndDrop()
        currentView = null
    }

    /**
     * Identifies the drop zone based on the provided dragPoint.
     *
     * If the dragPoint falls on [DropZone.Middle], reorder apps at the drag point.
     * If it falls on [DropZone.Next], move the current drag holder into the next page if present.
     * If it falls on [DropZone.Previous], move the current drag holder into the previous page
     * if present.
     * @param point the drag point
     */
    private fun updateDragPosition(point: PointF) {
        // Drag updates are ignored outside checking mode, while the grid is laying out, or while
        // the pager scrolls. Any of these would make the adapter positions stale.
        if (canHandleDrag()) {
            when (resolveDropZone(point)) {
                is DropZone.Previous -> {
                    moveAppToPreviousPage()
                }
                is DropZone.Next -> {
                    moveAppToNextPage()
                }
                DropZone.Middle -> reorderAtDragPoint()
            }
        }

    }

    /**
     * Moves the selected app to the given [index].
     *
     * Once the list has been submitted with [AppListAdapter.submitList],
     * update [LauncherViewModel.selectedIndex] to the given [index].
     * @param index the destination position.
     */
    private fun moveAppTo(index: Int) {
        val currentAppsMutable = getCurrentApps().toMutableList()
        // removeAt runs before add, so index refers to the list after the app is taken out.
        currentAppsMutable.add(index, currentAppsMutable.removeAt(launcherViewModel.selectedIndex))
        // Positions are global: the index within the page plus page × gridCapacity. With capacity
        // 20, index 2 on page 1 gives 22.
        currentAppsMutable.forEachIndexed { i, app ->
            app.position = i + pager.currentItem * launcherViewModel.gridCapacity
        }

        // selectedIndex is updated only after the diff is applied, so the drag keeps reading the
        // old index until then.
        getRecyclerAdapter().submitList(currentAppsMutable) {
            launcherViewModel.selectedIndex = index
        }
    }

    /**
     * Checks whether there is a next page to move to.
     *
     * In desktop mode only scrolls to the next page. Otherwise removes the selected app from the
     * current page, appends the first app of the next page to the current page and then scrolls
     * to the next page.
     */
    private fun moveAppToNextPage() {
        // A missing pager adapter counts as one page, so no move happens.
        if ((pager.adapter?.itemCount ?: 1) > pager.currentItem + 1) {
            if (homeUtil.isDesktopMode()) {
                pager.setCurrentItem(pager.currentItem + 1, true)
            } else {
                // The page being left is recorded so that onPageSelected can tell the direction
                // and finish the move.
                launcherViewModel.focusIndex = pager.currentItem

                val currentAppList = getCurrentApps().toMutableList()
                launcherViewModel.selectedApp = currentAppList.removeAt(launcherViewModel.selectedIndex)
                // The next page's first app fills the gap, keeping the current page full. This
                // assumes the next page isn't empty.
                val nextFirstApp = getCurrentApps(pager.currentItem + 1)[0]
                currentAppList.add(nextFirstApp) // first element of next page
                currentAppList.forEachIndexed { i, app ->
                    app.position = i + pager.currentItem * launcherViewModel.gridCapacity
                }
                getRecyclerAdapter().submitList(currentAppList) {
                    // The page changes only after the list is committed, so onPageSelected sees
                    // the updated current page.
                    pager.setCurrentItem(pager.currentItem + 1, true)
                }
            }
        }
    }

    /**
     * Prepares to move the [LauncherViewModel.selectedAppOrNull] to next page.
     *
     * Should be used when [pager] performs scroll to previous page.
     */
    private fun prepareMoveToNext() {
        val currentAppList = getCurrentApps().toMutableList()
        // The last slot holds an app that also heads the next page. It is replaced by the carried
        // app, if one is set.
        currentAppList.removeAt(launcherViewModel.gridCapacity - 1)
        launcherViewModel.selectedAppOrNull?.let { currentAppList.add(it) } // last element duplicated
        currentAppList.forEachIndexed { i, app ->
            app.position = i + pager.currentItem * launcherViewModel.gridCapacity
        }
        getRecyclerAdapter().submitList(currentAppList) {
            // Pages are combined in the order next page, then current page, for the view model's
            // update.
            val nextLastApp = getCurrentApps(pager.currentItem + 1) + getCurrentApps()
            launcherViewModel.requestAppListUpdate(nextLastApp)
            launcherViewModel.selectedApp = null
            // The carried app now occupies the last slot, so selection follows it.
            launcherViewModel.selectedIndex = launcherViewModel.gridCapacity - 1
            launcherViewModel.focusIndex = RecyclerView.NO_POSITION
        }
    }

    /**
     * Prepares to move the [LauncherViewModel.selectedAppOrNull] to previous page.
     *
     * Should be used when [pager] performs scroll to next page.
     */
    private fun prepareMoveToPrevious() {
        val currentAppList = getCurrentApps().toMutableList()
        // Slot 0 holds the previous page's last app, which was moved in when the app was dragged
        // over. It is replaced by the carried app.
        currentAppList.removeAt(0)
        launcherViewModel.selectedAppOrNull?.let { currentAppList.add(0, it) } // first element duplicated
        currentAppList.forEachIndexed { i, app ->
            app.position = i + pager.currentItem * launcherViewModel.gridCapacity
        }
        getRecyclerAdapter().submitList(currentAppList) {
            val previousLastApp = getCurrentApps(pager.currentItem - 1) + getCurrentApps()
            launcherViewModel.requestAppListUpdate(
                previousLastApp
            )
            launcherViewModel.selectedApp = null
            // The carried app now sits in slot 0, so selection follows it.
            launcherViewModel.selectedIndex = 0
            launcherViewModel.focusIndex = RecyclerView.NO_POSITION
        }
    }

    /**
     * Checks whether there is a previous page to move to.
     *
     * If desktop mode is in use ([HomeUtil.isDesktopMode] is `true`) it only changes
     * the current pager to previous. Otherwise removes the selected app from the current page,
     * inserts the last app of the previous page at the start and then scrolls to the previous page.
     */
    private fun moveAppToPreviousPage() {
        // This holds only when currentItem ≥ 1.
        if (-1 < pager.currentItem - 1) {
            if (homeUtil.isDesktopMode()) {
                pager.setCurrentItem(pager.currentItem - 1, true)
            } else {
                launcherViewModel.focusIndex = pager.currentItem

                val currentAppList = getCurrentApps().toMutableList()
                launcherViewModel.selectedApp = currentAppList.removeAt(launcherViewModel.selectedIndex)
                val previousLastApp =
                    getCurrentApps(pager.currentItem - 1)[launcherViewModel.gridCapacity - 1]
                currentAppList.add(0, previousLastApp) // last element of previous page
                currentAppList.forEachIndexed { i, app ->
                    app.position = i + pager.currentItem * launcherViewModel.gridCapacity
                }
                getRecyclerAdapter().submitList(currentAppList) {
                    pager.setCurrentItem(pager.currentItem - 1, true)
                }
            }
        }
    }

    private fun startDrag() {
        launcherViewModel.startEditing()
        currentView?.run {
            // The label is hidden before the shadow is built, so the shadow shows only the icon.
            findViewById<TextView>(R.id.item_text)?.visibility = View.GONE
            // No clip data or local state is passed. Drop handling relies on this layout's drag
            // listener and the view model.
            startDragAndDrop(
                null,
                View.DragShadowBuilder(this),
                null,
                0
            )
        }
    }

    /**
     * Finds the item under the [dragPoint] and, if its adapter position equals its
     * [RecyclerView.getChildLayoutPosition] and differs from [LauncherViewModel.selectedIndex],
     * moves the selected app there with [moveAppTo]. Does nothing in desktop mode.
     */
    private fun reorderAtDragPoint() {
        if (homeUtil.isDesktopMode()) {
            return
        }

        var view = getRecyclerView().findChildViewUnder(
            dragPoint.x - recyclerViewStartX,
            dragPoint.y - recyclerViewStartY
        )
        if (view == null) {
            // A point under no child, such as empty space after the last row, falls back to the
            // last child when the point is below that child's top.
            view = findChildBelow(dragPoint.y - recyclerViewStartY)
        }
        view?.let {
            val index = getRecyclerView().getChildAdapterPosition(it)
            val dropIndex = getRecyclerView().getChildLayoutPosition(it)

            // Moves happen only when adapter and layout positions agree, meaning no pending
            // update. Dropping onto the selected index itself is skipped.
            if (index == dropIndex && (index != launcherViewModel.selectedIndex)) {
                moveAppTo(index)
            }
        }
    }

    /**
     * Returns the last child of the current [RecyclerView] if the given [y] point is below
     * its top, otherwise `null`.
     */
    private fun findChildBelow(y: Float): View? {
        val childCount = getRecyclerView().childCount
        // childCount must be positive here. An empty recycler view gives a null child and this
        // fails.
        getRecyclerView().getChildAt(childCount - 1).let { childBelow ->
            if (y > childBelow.top + childBelow.translationY) {
                return childBelow
            }
        }

        return null
    }

    /**
     * Return [ViewPager2] instance.
     */
    val pager: ViewPager2
        get() = findViewById(R.id.pager)

    /**
     * Returns the flag to check whether we can handle the [DragEvent] or not.
     *
     * Will return `true` only in checking mode, if the [getRecyclerView] is not computing
     * the layout and the [pager] is in idle state.
     */
    private fun canHandleDrag(): Boolean {
        return launcherViewModel.isCheckingMode && !getRecyclerView().isComputingLayout && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE

    }

}
