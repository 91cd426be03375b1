/*
 * Grid layout manager that chooses its column count from the width available. That width is
 * divided by item width plus spacing, after start and end padding are taken off. In dialog mode,
 * set by passing dialogSizeResourceId, the width comes from the window bounds, narrowed to a
 * dialog width minus margins. Otherwise it is the view's own width minus its padding.
 * onLayoutChildren recalculates only when that width differs from the last one recorded in
 * layoutWidth. onRecyclerPaddingChanged always recalculates. The result is capped at maxSpanCount
 * when that is positive.
 */
package com.samsung.knox.common.view

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.R
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.WindowManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * The item width and spacing ids must be real resources; -1 makes onLayoutChildren throw. A
 * maxSpanCount of -1 means no cap, and a dialogSizeResourceId of -1 means no dialog mode.
 */
open class AutoSpanCountGridLayoutManager(
    private val context: Activity,
    private val itemWidthResourceId: Int,
    private val itemSpacingResourceId: Int,
    private val maxSpanCount: Int = -1,
    private val dialogSizeResourceId: Int = -1,
): GridLayoutManager(context, 1), KoinComponent {
    private val tag = this::class.java.simpleName
    private val history: History by inject(named("launcherHistory"))
    /**
     * Starts at -1 so that the first layout pass with a positive width always calculates a span
     * count.
     */
    private var layoutWidth = -1

    private fun calculateDialogWidth(boundsWidth: Int): Int {
        val margin: Int
        val width: Int
        // Narrower windows keep their own width with the default margin, and wider ones use the
        // fixed dialog width with the larger margin. For example, bounds of 1000 below the default
        // screen width with a 24 px margin give 1000 - 48 = 952.
        if (boundsWidth < context.resources.getDimensionPixelSize(R.dimen.device_default_screen_width)
        ) {
            width = boundsWidth
            margin = context.resources.getDimensionPixelSize(R.dimen.device_dialog_default_margin)
        } else {
            width = context.resources.getDimensionPixelSize(dialogSizeResourceId)
            margin = context.resources.getDimensionPixelSize(R.dimen.device_dialog_max_margin)
        }
        return width - (margin * 2)
    }

    /**
     * With itemWidth 100, spacing 10 and totalSpace 430, floor(430/110) = 3; expected width is
     * 3*100 + 2*10 = 320, and 110 is left over, enough for a fourth item and its spacing, so the
     * count is 4.
     */
    private fun calculateSpanCount(): Int {
        val itemWidth = context.resources.getDimension(itemWidthResourceId)
        val spaceMargin = context.resources.getDimension(itemSpacingResourceId)
        // Both sides' item padding comes off the width. For example, a width of 500 with no view
        // padding and 35 px item padding gives the 430 in the example above.
        val totalSpace = getTotalSpace() - context.resources.getDimensionPixelSize(R.dimen.recycler_item_start_end_padding) * 2
        // Converting to Int truncates toward zero, so for non-negative space this is a floor.
        val tempSpanCount = (totalSpace / (itemWidth + spaceMargin)).toInt()

        // Calculate the expected width occupied by items and spacing
        val expectedWidth = tempSpanCount * itemWidth + (tempSpanCount - 1) * spaceMargin

        // Calculate the remaining space after placing the items
        val remainingSpace = totalSpace - expectedWidth

        // If remaining space is sufficient for at least one additional item and the spacing before
        // it, increase span count
        val spanCount = if (remainingSpace >= itemWidth + spaceMargin) {
            tempSpanCount + 1
        } else {
            tempSpanCount
        }

        val msg = "calculateSpanCount() - itemWidth[$itemWidth], spaceMargin[$spaceMargin], totalSpace[$totalSpace], " +
                "expectedWith[$expectedWidth], tempSpanCount[$tempSpanCount], spanCount[$spanCount]"
        history.d(tag, msg)
        return spanCount
    }

    private fun getRecyclerViewWidth(): Int {
        val bounds = get<WindowManagerWrapper>().currentWindowMetrics.bounds
        // In dialog mode the width comes from the window, not from this view's measured width.
        return if (dialogSizeResourceId != -1) {
            calculateDialogWidth(bounds.width())
        }
        else width
    }

    private fun getTotalSpace(): Int {
        return if (dialogSizeResourceId != -1) {
            getRecyclerViewWidth()
        } else {
            // Only outside dialog mode is the view's own padding subtracted; dialog margins
            // already stand in for it.
            getRecyclerViewWidth() - (paddingStart + paddingEnd)
        }
    }

    private fun invalidateSpanCount() {
        val spanCount = calculateSpanCount()
        // A count of 0 or less keeps the previous span count and leaves layoutWidth unchanged, so
        // the next layout tries again. For example, totalSpace 50 with itemWidth 100 and spacing
        // 10 gives temp 0, expected -10, remaining 60 < 110, so the count is 0.
        if (spanCount < 1)
            return

        // With maxSpanCount 3 and a computed 5, the span count is set to 3.
        setSpanCount(if (maxSpanCount > 0 && spanCount > maxSpanCount) maxSpanCount else spanCount)
        // Records the width so updateSpanCount skips recalculation until the width changes.
        layoutWidth = getRecyclerViewWidth()
    }

    private fun updateSpanCount() {
        // A width of zero or less means the view has not been measured yet, so there is nothing to
        // calculate.
        if (width <= 0 || layoutWidth == getRecyclerViewWidth())
            return
        invalidateSpanCount()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemWidthResourceId == -1)
            throw IllegalArgumentException("AutoSpanCountGridLayoutManager() - itemWidthResourceId is error!")
        if (itemSpacingResourceId == -1)
            throw IllegalArgumentException("AutoSpanCountGridLayoutManager() - itemSpacingResourceId is error!")

        updateSpanCount()
        // The span count is updated before the parent lays out children, so this pass already uses
        // the new count.
        super.onLayoutChildren(recycler, state)
    }

    /**
     * A padding change leaves the width unchanged, so updateSpanCount would skip it; this forces a
     * recalculation once the view has a width.
     */
    fun onRecyclerPaddingChanged() {
        if (width <= 0)
            return
        invalidateSpanCount()
    }
}
