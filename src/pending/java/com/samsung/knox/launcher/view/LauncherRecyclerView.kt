/*
 * In desktop mode with a mouse, turns a press-and-drag on the app grid into a rubber-band
 * selection. onInterceptTouchEvent records the press point and takes over the gesture once the
 * drag passes the touch slop. onTouchEvent then grows the rectangle on each move and commits it on
 * release. The shared startPoint, endPoint, rect and prevButtonState carry the gesture between
 * these calls. A commit collects the items whose on-screen views overlap the final rectangle and
 * passes them to the activity's LauncherViewModel.
 */
package com.samsung.knox.launcher.view

import adapter.AppListAdapter
import adapter.GridDotDecoration
import adapter.ItemSpacingDecoration
import com.samsung.knox.launcher.view.LauncherUtilProvider
import adapter.SelectionDecoration
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.util.ui.isSemDesktopModeEnabled
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.launcher.viewmodel.LauncherViewModel
import ext.MotionEventUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import util.LauncherUtil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class LauncherRecyclerView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr), KoinComponent {

    // Minimum drag distance in pixels before a mouse drag counts as a selection rather than a
    // click.
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val selectionDecoration = SelectionDecoration()

    val startPoint = Point()
    val endPoint = Point()

    // Button state seen on the last handled move. It is reset to -1 on each press so that a
    // release with no drag does not commit.
    var prevButtonState = -1

    val gridDotDecoration: GridDotDecoration =
        GridDotDecoration(
            LauncherUtilProvider.getInstance().getColumnCount(),
            LauncherUtilProvider.getInstance().getRowCount()
        )

    val rect = Rect()

    val launcherUtil: LauncherUtil by inject()

    // Lazy, and scoped to the activity, so the hosting context must be a FragmentActivity.
    val launcherViewModel by lazy {
        ViewModelProvider(context as FragmentActivity).get(LauncherViewModel::class.java)
    }

    init {
        // Added at construction, so it is the only decoration while no selection is drawn;
        // updateSelectionRect relies on that count of one.
        addItemDecoration(ItemSpacingDecoration(launcherUtil.getColumnCount(), launcherUtil.getRowCount()))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (isSemDesktopModeEnabled(get<ConfigurationWrapper>()) && MotionEventUtil.isMouse(e, 0)) {
            // Keeps ancestors from taking over the mouse gesture while a selection may be in
            // progress. It is released only in onTouchEvent after a primary-button commit.
            parent.requestDisallowInterceptTouchEvent(true)
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    prevButtonState = -1
                    updateStartPoint(e)
                }
                MotionEvent.ACTION_MOVE -> {
                    updateEndPoint(e)
                    if (getDragDistance() > touchSlop) {
                        // Removing first keeps the selection decoration from being added twice
                        // when several moves pass the slop.
                        removeItemDecoration(selectionDecoration)
                        addItemDecoration(selectionDecoration)
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (isSemDesktopModeEnabled(get<ConfigurationWrapper>()) &&
            MotionEventUtil.isMouse(e, 0) && !MotionEventUtil.isSecondaryButtonPressed(e)
        ) {
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    prevButtonState = e.buttonState
                    updateEndPoint(e)
                    updateSelectionRect()
                }
                MotionEvent.ACTION_UP -> {
                    // Only a release that follows a primary-button move commits, so a plain click
                    // leaves the current selection untouched.
                    if (prevButtonState == MotionEvent.BUTTON_PRIMARY) {
                        commitSelection()
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.onTouchEvent(e)
    }

    // Straight-line distance between the press and the latest point, e.g. start (10,10) and end
    // (13,14) give sqrt(9+16) = 5.
    fun getDragDistance(): Float {
        val dx = (endPoint.x - startPoint.x).toFloat()
        val dy = (endPoint.y - startPoint.y).toFloat()
        return sqrt(dx.pow(2f) + dy.pow(2f))
    }

    fun updateSelectionRect(): Boolean {
        // Adds the selection overlay only when the spacing decoration is the sole one present.
        if (itemDecorationCount == 1) {
            addItemDecoration(selectionDecoration)
        }

        // Normalises the corners so that dragging up or left still gives a valid rect, e.g. start
        // (100,50) and end (40,80) give left 40, top 50, right 100, bottom 80.
        rect.left = min(startPoint.x, endPoint.x)
        rect.right = max(startPoint.x, endPoint.x)

        rect.top = min(startPoint.y, endPoint.y)
        rect.bottom = max(startPoint.y, endPoint.y)

        selectionDecoration.setSelectionRect(rect)
        // Forces the decorations to redraw with the new rectangle.
        invalidateItemDecorations()

        return true
    }

    fun commitSelection(): Boolean {
        // Clears and removes the overlay, but keeps rect for the hit test below.
        selectionDecoration.setSelectionRect(Rect())
        removeItemDecoration(selectionDecoration)

        // Returns false without touching the selection when either the adapter or the layout
        // manager is missing.
        adapter?.let { ad ->
            layoutManager?.let { lm ->
                val itemsInRect = arrayListOf<Any>()
                for (i in 0 until ad.itemCount) {
                    // Only positions that currently have a laid-out view are returned; the rest
                    // give null and are skipped.
                    val view = lm.findViewByPosition(i)
                    if (view != null && rect.intersects(
                            view.left,
                            view.top,
                            view.right,
                            view.bottom
                        )
                    ) {
                        // The adapter must be an AppListAdapter; the item is read from its current
                        // list at the same position.
                        itemsInRect.add((ad as AppListAdapter).currentList[i])
                    }
                }
                // The list replaces the selection even when it is empty, for example when the drag
                // covered no items.
                launcherViewModel.setSelectedItems(itemsInRect)
                return true
            }
        }
        return false
    }

    fun updateEndPoint(ev: MotionEvent) {
        // Event coordinates are relative to this view, the same space as the children's
        // left/top/right/bottom used in the hit test.
        endPoint.x = ev.x.toInt()
        endPoint.y = ev.y.toInt()
    }

    fun updateStartPoint(ev: MotionEvent) {
        startPoint.x = ev.x.toInt()
        startPoint.y = ev.y.toInt()
    }
}
