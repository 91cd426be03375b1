/*
 * Draws a dot at each interior grid intersection of a RecyclerView. The caller sets column and
 * row, and the first item's size serves as the cell size.
 */
package com.samsung.android.appseparation.view.launcher

import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.appseparation.R

class CrossDividerItemDecoration : RecyclerView.ItemDecoration() {

    var column = 0
    var row = 0

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, recyclerView, state)

        val lm = recyclerView.layoutManager ?: return
        val pointDrawable = recyclerView.context.resources
            .getDrawable(R.drawable.homescreen_edit_grid_dot, null)
        // Half the dot's width, used on all four sides so each dot is centred on a cell corner.
        val pointWidth = pointDrawable.intrinsicWidth / 2

        // Cell size comes from item 0, so nothing is drawn while that item is not laid out.
        val firstItem = lm.findViewByPosition(0) ?: return

        // With column 4 and row 3 there are 12 cells. Skipping the last column and last row leaves
        // dots at the bottom-right corners of 6 cells. Nothing is drawn until both counts are
        // positive.
        val end = row * column
        if (end > 0) {
            for (i in 0 until end) {
                val r = i / column
                val c = i % column
                // col / row is line count
                if (c != column - 1 && r != row - 1) {
                    val drawLeft = firstItem.right + firstItem.width * c
                    val drawTop = firstItem.bottom + firstItem.height * r
                    val rect = Rect()

                    rect.left = drawLeft - pointWidth
                    rect.right = drawLeft + pointWidth
                    rect.top = drawTop - pointWidth
                    rect.bottom = drawTop + pointWidth
                    pointDrawable.bounds = rect
                    pointDrawable.draw(canvas)
                }
            }
        }
    }
}
