/*
 * Draws a row of page dots, one per page. The dot at currentPosition uses the active drawable and
 * the rest use the inactive one. setPageCount rebuilds every dot view when the count changes, and
 * pageSelected then swaps drawables on the old and new dots without rebuilding. Each dot forwards
 * taps with its index to the listener given to setClickListener.
 */
package com.samsung.android.appseparation.view.launcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.log.AppSeparationLog

class PageIndicator @JvmOverloads constructor(
    context: Context, attrs:AttributeSet
) : LinearLayout(context, attrs) {
    private val tag = PageIndicator::class.simpleName.toString()

    private var pageCount = 0
    private var currentPosition = 0
    private val dots = mutableListOf<ImageView>()
    private var activeDrawable: Drawable?
    private var inActiveDrawable : Drawable?
    private var pageIndicatorClickListener: IPageIndicatorClickListener? = null

    init {
        activeDrawable = context.getDrawable(R.drawable.homescreen_menu_page_navi_default_f)
        inActiveDrawable = context.getDrawable(R.drawable.homescreen_menu_page_navi_default)
    }

    fun setClickListener(pageIndicatorClickListener: IPageIndicatorClickListener) {
        this.pageIndicatorClickListener = pageIndicatorClickListener
    }

    fun setPageCount(newPageCount: Int) {
        // An unchanged count returns early, so the existing dots and their active state are left
        // alone.
        if (newPageCount == pageCount) {
            AppSeparationLog.i("$tag::setPageCount() - pageCount[$newPageCount] is same to currently, return!")
            return
        }

        AppSeparationLog.d("$tag::setPageCount() - pageCount is $newPageCount")

        pageCount = newPageCount
        // Example: on the fourth of five pages (position 3), shrinking to 2 pages moves the
        // position to 1; shrinking to 0 pages gives 0 rather than -1.
        if (currentPosition >= pageCount) currentPosition = (pageCount - 1).coerceAtLeast(0) // need to update currentPosition when updating pageCount

        removeAllViews()

        if (pageCount > 0) {
            for (index in 0 until pageCount) {
                createDotByIndex(index)
            }
        }
    }

    private fun createDotByIndex(index: Int) {
        val dot = ImageView(context).apply {
            setImageDrawable(if (currentPosition == index) activeDrawable else inActiveDrawable)
            scaleType = ImageView.ScaleType.CENTER_INSIDE

            val layoutParamWidth = resources.getDimension(R.dimen.pager_indicator_width).toInt()
            val layoutParamHeight = resources.getDimension(R.dimen.pager_indicator_height).toInt()
            val layoutParams = LayoutParams(
                layoutParamWidth,
                layoutParamHeight
            ).apply {
                // Every dot but the last gets an end margin, so spacing appears only between dots.
                if (index != pageCount - 1) marginEnd = resources.getDimensionPixelSize(R.dimen.pager_indicator_margin_end)
            }
            addView(this, layoutParams)
            // Spoken description uses one-based numbering; index 2 of five dots formats with 3 and
            // 5.
            contentDescription = resources.getString(R.string.default_scroll_format, index + 1, pageCount)

            setBackgroundResource(R.drawable.focusable_view_bg_with_ripple)

            // The listener is read at tap time, so setting it after setPageCount still takes
            // effect.
            setOnClickListener { pageIndicatorClickListener?.onClick(index) }
        }

        // Inserting at index keeps the newest dot for each page at that index in dots, which
        // pageSelected reads.
        dots.add(index, dot)
    }

    fun pageSelected(position: Int) {
        AppSeparationLog.d("$tag::pageSelected() - pageCount[$pageCount] currentPosition[$currentPosition], position[$position]")

        if (pageCount > 0 && position >= 0) {
            dots[currentPosition].setImageDrawable(inActiveDrawable)
            dots[position].setImageDrawable(activeDrawable)

            currentPosition = position
        }
    }
}
