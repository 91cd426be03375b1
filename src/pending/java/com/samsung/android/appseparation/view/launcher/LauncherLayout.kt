/*
 * A ConstraintLayout that holds a ViewPager2 of app grid pages, a page indicator, a folder name
 * edit box and a floating drag view, and runs drag-and-drop reordering of apps within and across
 * pages. Touches go to LauncherStateViewModel. Drag positions come back through its LiveData into
 * moveDrag, which moves the drag view, swaps items in the current page's RecyclerView and asks
 * DragViewModel whether to auto-scroll to a neighbouring page. While a submitList is pending,
 * currentAppList holds the submitted list, so reads see it and moves are ignored. init must run
 * first, since it sets the pager adapter, the callback and the drag observer.
 */
package com.samsung.android.appseparation.view.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.graphic.DragOutLineUtil
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.util.DisplayUtil
import com.samsung.android.appseparation.common.util.NavigationBarUtil
import com.samsung.android.appseparation.model.AutoScroll
import com.samsung.android.appseparation.model.AutoScroll.AutoScrollLTR
import com.samsung.android.appseparation.model.AutoScroll.AutoScrollOn
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.model.data.DeviceInfo
import com.samsung.android.appseparation.viewmodel.launcher.DragViewModel
import com.samsung.android.appseparation.viewmodel.launcher.LauncherStateViewModel

class LauncherLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    private val tag = LauncherLayout::class.simpleName.toString()
    /**
     * Resolved on first use and scoped to the hosting activity; the context must be a
     * FragmentActivity or the cast throws.
     */
    private val launcherStateViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(
            LauncherStateViewModel::class.java
        )
    }
    private val dragViewModel = DragViewModel()
    private val crossDividerItemDecoration = CrossDividerItemDecoration()
    private val displayUtil = DisplayUtil()
    /**
     * Set by updateViewPager on each move and read by updateRecyclerView once the new page
     * settles; cleared after one forced swap.
     */
    private var autoScroll: AutoScroll = AutoScroll.AutoScrollOff
    /**
     * The floating icon shown under the finger; it is added as a hidden child in the init block.
     */
    private var dragView = DragView(context)
    /**
     * gapX and gapY are the offset from the touch point to the pressed icon's centre, set in
     * setDragPoint, so the dragged icon keeps its position relative to the finger.
     */
    private var gapX = 0f
    private var gapY = 0f
    private var isNightMode = false
    private var isLandscape = false
    /**
     * Non-null only while a submitList is in flight; getRecyclerList returns it in place of the
     * adapter's not yet updated list, and moveDrag skips moves while it is set.
     */
    private var currentAppList: List<App>? = null
    private var launcherLayoutCallback: LauncherLayoutCallback? = null
    private var statusBarHeight = 0
    private var navigationBarHeight = 0
    /**
     * Touch position relative to the current page's RecyclerView, refreshed on each intercepted or
     * handled touch and read by findChildView.
     */
    private var touchRecyclerViewX = 0f
    private var touchRecyclerViewY = 0f

    /**
     * Looked up with findViewById on every access; nothing is cached.
     */
    private val view_pager: ViewPager2
        get() = findViewById(R.id.view_pager)
    private val pager_indicator: PageIndicator
        get() = findViewById(R.id.pager_indicator)
    private val folder_name: ExtendedEditText
        get() = findViewById(R.id.folder_name)

    init {
        initDragView()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun init(pagerAdapter: PagerAdapter, launcherLayoutCallback: LauncherLayoutCallback) {
        AppSeparationLog.d("$tag::init()")

        this.launcherLayoutCallback = launcherLayoutCallback

        // Keeps the neighbouring pages created, so getRecyclerView can find the next or previous
        // page by tag during an auto-scroll.
        view_pager.offscreenPageLimit = 1
        view_pager.adapter = pagerAdapter

        view_pager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Zero offset means the page has settled; during a drag the page's RecyclerView
                // gets the divider decoration and the dragged app is placed, which after an
                // auto-scroll does the forced swap.
                if (positionOffsetPixels == 0 && dragViewModel.isDragging) {
                    getRecyclerView().addItemDecoration(crossDividerItemDecoration)
                    updateRecyclerView()
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                pager_indicator.pageSelected(position)
            }

            @SuppressLint("SyntheticAccessor")
            override fun onPageScrollStateChanged(state: Int) {
                // Only the idle state is reported, so pages passed over during a swipe are not
                // sent to the callback.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Callback when scrolling stops.
                    launcherLayoutCallback.onPageSelected(view_pager.currentItem)
                }
            }
        })

        pager_indicator.setClickListener(object : IPageIndicatorClickListener {
            override fun onClick(position: Int) {
                view_pager.currentItem = position
            }
        })

        // ViewPager2's first child is its internal RecyclerView; turning off over-scroll removes
        // the edge effect when swiping past the first or last page.
        val pagerRecyclerView = view_pager.getChildAt(0) as RecyclerView
        pagerRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        navigationBarHeight = NavigationBarUtil.getNavigationBarSize(resources)
        statusBarHeight = displayUtil.getStatusBarHeight(context)

        // Every drag position the view model emits drives moveDrag, for as long as the activity's
        // lifecycle allows.
        launcherStateViewModel.getDragPosition()
            .observe(context as FragmentActivity) { dragPosition ->
                moveDrag(dragPosition)
            }

        launcherStateViewModel.appNameEditBox = folder_name
    }

    fun setPagerPosition(position: Int) {
        view_pager.setCurrentItem(position, false)
    }

    fun updateDeviceInfo(deviceInfo: DeviceInfo) {
        crossDividerItemDecoration.column = deviceInfo.maxGridXCount
        crossDividerItemDecoration.row = deviceInfo.maxGridYCount
        isNightMode = deviceInfo.isNightMode

        // Page capacity, e.g. 4 columns by 5 rows gives 20; it truncates page lists and turns page
        // indices into absolute positions.
        dragViewModel.itemCountOfPage = (deviceInfo.maxGridXCount * deviceInfo.maxGridYCount)
    }

    private fun initDragView() {
        dragView.id = View.generateViewId()
        dragView.visibility = View.GONE
        addView(dragView as View)
    }

    private fun setRecyclerLocation(motionEvent: MotionEvent) {
        val location = IntArray(2)
        getRecyclerView().getLocationOnScreen(location)
        // Screen coordinates minus the RecyclerView's screen origin, e.g. rawX 300 with the list
        // at x 100 gives 200.
        touchRecyclerViewX = motionEvent.rawX - location[0]
        touchRecyclerViewY = motionEvent.rawY - location[1]
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        // While the pager settles after a page change, the touch skips the view model and the
        // stored touch location is not updated.
        if (view_pager.scrollState != ViewPager2.SCROLL_STATE_SETTLING) {
            setRecyclerLocation(motionEvent)
            if (launcherStateViewModel.onInterceptTouchEvent(motionEvent)) {
                return true
            }
        }

        return super.onInterceptTouchEvent(motionEvent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        if (view_pager.scrollState != ViewPager2.SCROLL_STATE_SETTLING) {
            setRecyclerLocation(motionEvent)
            if (launcherStateViewModel.onTouchEvent(motionEvent)) {
                return true
            }
        }

        return super.onTouchEvent(motionEvent)
    }

    /**
     * Returns the first child in child order whose right edge is at or past the touch x and whose
     * bottom is at or past the touch y. With 100 px cells in rows of four, a touch at (250, 150)
     * skips row 0 (bottom 100), then cells ending at 100 and 200, and returns the third cell of
     * row 1. If nothing matches, the child at the adapter's last index is used.
     */
    private fun findChildView(): View {
        val childCount = getRecyclerView().childCount
        if (childCount > 0) {
            (0 until childCount).forEach { index ->
                val child = getRecyclerView().getChildAt(index)
                if (touchRecyclerViewX <= child.right && touchRecyclerViewY <= child.bottom) {
                    return child
                }
            }
        }

        // if cannot find child view, set to last item.
        return getRecyclerView().getChildAt(getRecyclerAdapter().itemCount - 1)
    }

    private fun updateRecyclerView() {
        val newPosition = getRecyclerView().getChildLayoutPosition(findChildView())
        // Skips when the view has no layout position yet, e.g. while it is being laid out or
        // removed.
        if (newPosition == RecyclerView.NO_POSITION) {
            return
        }

        // A local copy lets the mutable property be smart-cast.
        val autoScroll = autoScroll // for smart cast
        if (autoScroll is AutoScrollOn) {
            forceSwapRecyclerItemForAutoScroll(newPosition)
            this.autoScroll = AutoScroll.AutoScrollOff
        } else {
            swapRecyclerItem(newPosition)
        }
    }

    /**
     * Runs on the page just reached by an auto-scroll. The page first drops the app that
     * updateViewPager handed to the previous page: the first for LTR, otherwise the last slot of
     * the page. It then inserts the dragged app at the hovered slot and truncates to page size.
     */
    private fun forceSwapRecyclerItemForAutoScroll(newPosition: Int) {
        val appList = getRecyclerList().toMutableList()

        if (autoScroll is AutoScrollLTR) {
            // remove the first item of the page.
            appList.removeAt(0)
        } else {
            // remove the last item of the page.
            appList.removeAt(dragViewModel.itemCountOfPage - 1)
        }
        appList.add(newPosition, dragViewModel.dragItem)
        reorderPositionAndSubmitList(appList.take(dragViewModel.itemCountOfPage))

        dragViewModel.dragPosition = newPosition
    }

    private fun swapRecyclerItem(newPosition: Int) {
        // Hovering the same slot does nothing, so no redundant list is submitted.
        if (dragViewModel.dragPosition != newPosition) {
            // move the drag item to the new position.
            val appList = getRecyclerList().toMutableList()
            // Moves the dragged app from dragPosition to newPosition, e.g. [a,b,X,c,d,e] with X
            // from 2 to 4 gives [a,b,c,d,X,e].
            appList.add(newPosition, appList.removeAt(dragViewModel.dragPosition))
            val truncatedAppList = appList.take(dragViewModel.itemCountOfPage)
            reorderPositionAndSubmitList(truncatedAppList)

            dragViewModel.dragPosition = newPosition
        }
    }

    private fun updateViewPager(dragX: Float) {
        val adapter = view_pager.adapter ?: return
        val viewPagerLocation = IntArray(2)
        view_pager.getLocationInWindow(viewPagerLocation)

        // The result decides, from the icon's x against the pager's bounds, padding, current page
        // and page count, whether and in which direction to turn the page.
        val autoScroll = dragViewModel.checkAutoScroll(
            dragX,
            viewPagerLocation,
            view_pager.width,
            view_pager.paddingStart,
            view_pager.currentItem,
            adapter.itemCount
        )

        if (autoScroll is AutoScrollOn) {
            var nextPageItemPosition = 0
            val appList = getRecyclerList().toMutableList()
            // The dragged app leaves the current page and is kept in dragItem so it can be
            // inserted on the next page.
            dragViewModel.dragItem = appList.removeAt(dragViewModel.dragPosition)

            if (autoScroll is AutoScrollLTR) {
                nextPageItemPosition = view_pager.currentItem + 1
                // For LTR, the next page's first app fills the freed slot at the end; otherwise
                // the previous page's last app is put first, so the current page stays full.
                appList.add(getRecyclerList(nextPageItemPosition)[0])
            } else {
                nextPageItemPosition = view_pager.currentItem - 1
                appList.add(
                    0,
                    getRecyclerList(nextPageItemPosition)[dragViewModel.itemCountOfPage - 1]
                )
            }

            // update and submit list for current page when scrolling to the next page and update next page.
            reorderPositionAndSubmitList(appList) {
                // Runs only after the current page's list is committed, so the page change sees
                // the updated list.
                launcherLayoutCallback?.let {
                    // Set next page item to update RecyclerView when changing the page
                    dragViewModel.setDragItemPositionForNextPage(
                        view_pager.currentItem,
                        nextPageItemPosition
                    )

                    // The callback gets the current page's apps plus the dragged app.
                    appList.add(dragViewModel.dragItem)
                    it.update(appList)

                    getRecyclerView().removeItemDecoration(crossDividerItemDecoration)
                    // Changing the page triggers onPageScrolled with zero offset, which places the
                    // dragged app on the new page.
                    view_pager.currentItem = nextPageItemPosition
                }
            }
        }

        // Stored even when off, so a later settle without an auto-scroll does a normal swap.
        this.autoScroll = autoScroll
    }

    private fun reorderPositionAndSubmitList(
        appList: List<App>,
        updateAndScroll: () -> Unit = {}
    ) {
        // Absolute position is index plus page times capacity, e.g. index 3 on page 2 with
        // capacity 20 gives 43.
        appList.forEachIndexed { index, item ->
            item.position = index + view_pager.currentItem * dragViewModel.itemCountOfPage
        }

        currentAppList = appList
        getRecyclerAdapter().submitList(appList) {
            currentAppList = null
            updateAndScroll()
        }
    }

    fun startDrag(appView: View?) {
        // With no view, the drag is logged and not started.
        appView ?: run {
            AppSeparationLog.e("$tag::startDrag() - view is null!")
            return
        }

        val longClickPoint = launcherStateViewModel.longClickPosition
        isLandscape = displayUtil.isLandscape(resources)

        AppSeparationLog.d("$tag::startDrag()")

        setDragPoint(appView, longClickPoint)

        dragViewModel.isDragging = true
        dragViewModel.dragPosition = getRecyclerView().getChildLayoutPosition(appView)

        val appList = getRecyclerList().toMutableList()
        // The original icon bytes are kept for finishDrag; meanwhile the slot shows an outline
        // built from a clone of the icon.
        dragViewModel.dragByteArray = appList[dragViewModel.dragPosition].icon
        appList[dragViewModel.dragPosition] = appList[dragViewModel.dragPosition].copy(
            icon = DragOutLineUtil(context, isNightMode).getOutLineByteArray(
                appView,
                appList[dragViewModel.dragPosition].icon.clone()
            ),
            isDragging = true
        )

        currentAppList = appList
        getRecyclerAdapter().submitList(appList) {
            currentAppList = null

            // The drag view is set up only after the outlined list is committed, then placed at
            // the touch point less the gap.
            dragView.init(
                appView.findViewById(R.id.app_icon),
                getIconX(longClickPoint.x),
                getIconY(longClickPoint.y)
            )
            updateRecyclerView()
        }
    }

    private fun setDragPoint(appView: View?, position: PointF) {
        appView?.findViewById<View>(R.id.app_icon)?.let {
            val centerOfTouchIcon = IntArray(2)
            it.getLocationOnScreen(centerOfTouchIcon)

            val locationOnScreen = IntArray(2)
            getLocationOnScreen(locationOnScreen)

            // Gap is the touch point minus the icon's centre in this layout's coordinates, e.g. a
            // touch at x 210 on an 80 px icon whose left edge is at 150 gives centre 190 and gapX
            // 20.
            gapX = position.x - (centerOfTouchIcon[0] - locationOnScreen[0] + (it.width / 2f))
            gapY = position.y - (centerOfTouchIcon[1] - locationOnScreen[1] + (it.height / 2f))
        }
    }

    private fun getIconX(x: Float): Float {
        return x - gapX
    }

    private fun getIconY(y: Float): Float {
        return y - gapY
    }

    private fun moveDrag(dragPosition: PointF) {
        if (currentAppList != null) {
            // Prevent moving when updating the content of RecyclerView
            return
        }

        // The divider is added only when exactly one decoration is present, so repeated moves
        // don't stack it.
        if (getRecyclerView().itemDecorationCount == 1) {
            getRecyclerView().addItemDecoration(crossDividerItemDecoration)
        }

        dragView.setPosition(getIconX(dragPosition.x), getIconY(dragPosition.y))
        updateRecyclerView()
        // The auto-scroll check uses the icon's x, not the finger's.
        updateViewPager(getIconX(dragPosition.x))
    }

    fun finishDrag() {
        // Calls without an active drag are ignored.
        if (!dragViewModel.isDragging) {
            return
        }
        getRecyclerView().removeItemDecoration(crossDividerItemDecoration)

        dragView.visibility = View.GONE
        dragViewModel.isDragging = false
        val appList = getRecyclerList().toMutableList()
        // With an empty list nothing is restored and the callback is not called.
        if (appList.size > 0) {
            appList[dragViewModel.dragPosition] = appList[dragViewModel.dragPosition].copy(
                icon = dragViewModel.dragByteArray,
                isDragging = false
            )

            currentAppList = appList
            getRecyclerAdapter().submitList(appList) {
                currentAppList = null
                // The callback gets the committed list, icon restored.
                launcherLayoutCallback?.update(getRecyclerList())
            }
        }
    }

    /**
     * Pages are found by a tag equal to their page index; a page that is not attached makes this
     * throw IllegalArgumentException.
     */
    fun getRecyclerView(position: Int = view_pager.currentItem): RecyclerView {
        return view_pager.findViewWithTag(position)
            ?: throw IllegalArgumentException("$tag::getRecyclerView() - don't find recycler view from position[$position]!")
    }

    private fun getRecyclerAdapter(position: Int = view_pager.currentItem): RecyclerAdapter {
        return getRecyclerView(position).adapter as RecyclerAdapter
    }

    private fun getRecyclerList(position: Int = view_pager.currentItem): List<App> {
        // The pending list is only used for the current page; other pages always read their
        // adapter.
        return (if (position == view_pager.currentItem) currentAppList else null)
            ?: getRecyclerAdapter(position).getCurrentList()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        updateFolderNameSize()

        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        // Each padding is a fraction of the screen size, e.g. a fraction of 5% on a 1080 px width
        // gives 54 px.
        val paddingStart = resources.getFraction(R.fraction.pager_padding_start, width, 1).toInt()
        val paddingTop = resources.getFraction(R.fraction.pager_padding_top, height, 1).toInt()
        val paddingEnd = resources.getFraction(R.fraction.pager_padding_end, width, 1).toInt()
        val paddingBottom = resources.getFraction(R.fraction.pager_padding_bottom, height, 1).toInt()
        view_pager.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    private fun updateFolderNameSize() {
        // The size is passed in pixels, as returned by getLargeFontScaleForSP for the name text
        // dimension.
        folder_name.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            displayUtil.getLargeFontScaleForSP(
                context,
                R.dimen.name_text_size
            )
        )
    }

    fun setPagerIndicatorVisibility(visibility: Int) {
        pager_indicator.visibility = visibility
    }
}
