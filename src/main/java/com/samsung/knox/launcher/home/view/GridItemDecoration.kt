/*
 * Gives each grid cell left and right offsets based on its column. The outer columns get padding
 * at the grid edges, and itemSpacing is shared out across the columns.
 */
package com.samsung.knox.launcher.home.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(private val padding: Int, private val itemSpacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount
        // With padding 30 and 3 columns, spacing is 20. Columns 0, 1 and 2 then get left/right
        // 30/-10, 10/10 and -10/30 before itemSpacing is added.
        val spacing = padding * 2 / spanCount
        // column index of this item
        val count = parent.getChildAdapterPosition(view) % spanCount
        if (count == 0) {
            outRect.left = padding
            outRect.right = -(padding - spacing)
        } else {
            outRect.left = padding - spacing * count
            outRect.right = (count + 1) * spacing - padding
        }

        outRect.left = outRect.left + itemSpacing * count / spanCount
        outRect.right = outRect.right + itemSpacing - itemSpacing * (count + 1) / spanCount
    }
}
