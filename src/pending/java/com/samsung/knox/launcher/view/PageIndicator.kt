/*
 * Shows a row of dot images, one per page, with the current page drawn using the selected
 * drawable. setPageCount rebuilds every dot and must run before setPage, which only swaps the
 * drawables on two existing dots. A tap on a dot passes its index to the listener set by
 * setOnPageClickListener. The listener is read when the tap happens, so it may be set before or
 * after the dots are built.
 */
package com.samsung.knox.launcher.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.samsung.knox.common.wrapper.android.WindowManagerWrapper
import ext.WindowUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import res.R
import util.LauncherUtil

class PageIndicator(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
    KoinComponent {

    private var page = 0
    private val launcherUtil: LauncherUtil by inject()
    private var dots: MutableList<ImageView> = mutableListOf()
    private var selectedDrawable: Drawable? = context.getDrawable(R.drawable.indicator_dot_selected)
    private var unselectedDrawable: Drawable? = context.getDrawable(R.drawable.indicator_dot_unselected)

    private var onPageClick: (page: Int) -> Unit = {}

    /** Multiplied with the configured dot width to size each indicator. */
    private val dotWidthFactor: Int =
        WindowUtil.getScreenWidth(get<WindowManagerWrapper>())

    /** Multiplied with the configured dot height to size each indicator. */
    private val dotHeightFactor: Int =
        WindowUtil.getScreenWidth(get<WindowManagerWrapper>())

    fun getDrawableForIndex(index: Int): Drawable? {
        return if (index == page) {
            selectedDrawable
        } else {
            unselectedDrawable
        }
    }

    /** Sets the given [page] to show as selected. */
    fun setPage(page: Int) {
        // The old index can be out of range after the page count shrinks, so it is checked. The
        // new page must be below dots.size.
        if (this.page < dots.size) {
            dots[this.page].setImageDrawable(unselectedDrawable)
        }
        dots[page].setImageDrawable(selectedDrawable)
        this.page = page
    }

    /** Sets the indicator to support the given [pageCount]. */
    fun setPageCount(pageCount: Int) {
        // With zero or one page the indicator is GONE and takes no layout space, though the dots
        // are still built.
        updateVisibility(pageCount)
        removeAllViews()
        dots.clear()
        for (index in 0 until pageCount) {
            ImageView(context).apply {
                // Uses the currently stored page, so the selection survives a rebuild whenever
                // that index still exists.
                setImageDrawable(getDrawableForIndex(index))
                setOnClickListener { onPageClick(index) }
                val formatString = resources.getString(R.string.page_of)
                // Positions are 1-based, e.g. the first dot of three is formatted with arguments 1
                // and 3.
                contentDescription = String.format(formatString, index + 1, pageCount)
                val drawableWidth = launcherUtil.getFloat(resources.getString(R.string.indicator_dot_width)) * dotWidthFactor
                val drawableHeight = launcherUtil.getFloat(resources.getString(R.string.indicator_dot_height)) * dotHeightFactor
                // The product is truncated to whole pixels by toInt.
                addView(this, ViewGroup.LayoutParams(drawableWidth.toInt(), drawableHeight.toInt()))
                // Indices run upward from 0 after the clear, so each dot is appended at its own
                // position.
                dots.add(index, this)
            }
        }
    }

    fun updateVisibility(pageCount: Int) {
        visibility = if (pageCount <= 1) GONE else VISIBLE
    }

    fun setOnPageClickListener(onPageClick: (Int) -> Unit) {
        this.onPageClick = onPageClick
    }
}
