/*
 * Sets each launcher grid item's height so that the given number of rows fills the RecyclerView's
 * measured height. It adds no offsets.
 */
package com.samsung.android.appseparation.view.launcher

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.appseparation.common.debug.DebugManager
import com.samsung.android.appseparation.common.log.AppSeparationLog

class LauncherAppItemDecoration(private val row: Int = 1) : RecyclerView.ItemDecoration() {

    var appIconLayoutHeight: Int = 0
    var parentHeight: Int = 0

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The height is recomputed only when the parent's measured height changes. For example,
        // 900 px with row 3 gives 300 px per item.
        if (parentHeight != parent.measuredHeight) {
            parentHeight = parent.measuredHeight
            appIconLayoutHeight = parent.measuredHeight / row
        }

        // Skipped until the parent has been measured. outRect is never changed, so items get no
        // extra spacing.
        if (parentHeight > 0 && appIconLayoutHeight > 0) {
            view.layoutParams.height = appIconLayoutHeight
            // Logs only when the debug flag is on.
            if (DebugManager.loggingItemDecoration) {
                AppSeparationLog.d("LauncherAppItemDecoration*() - getItemOffsets() - view[$view], parent[$parent]\n " +
                        "state[$state], appIconLayoutHeight[$appIconLayoutHeight]," +
                        " row[$row], parent.measuredHeight[${parent.measuredHeight}]")
            }
        }
    }

}
