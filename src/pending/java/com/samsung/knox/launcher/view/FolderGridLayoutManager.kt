package com.samsung.knox.launcher.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import launcherui.ConfigProvider
import launcherui.OnInterceptFocusSearchListener
import org.koin.core.component.KoinComponent

/**
 * Manages focus search navigation for Folder.
 *
 * Can intercept focus search and move focus to the previous/next page when focused view is
 * at last/first position in the current row.
 */
class FolderGridLayoutManager(context: Context, private val onInterceptFocusSearchListener: OnInterceptFocusSearchListener) :
    GridLayoutManager(context, ConfigProvider.instance().columns()), KoinComponent {
    /**
     * This method is called when a child of the RecyclerView wants a particular direction to be
     * focused.
     * This is called when a child wants to move the focus and the focus moves inside
     * the RecyclerView.
     *
     * @param focused     The view that currently has the focus
     * @param direction   One of [View.FOCUS_UP], [View.FOCUS_DOWN],
     * [View.FOCUS_LEFT], and [View.FOCUS_RIGHT]
     * @return A new View that can be the next focus after the focused View
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val currentPos: Int = getPosition(focused)
        // A left move from the first column wraps to the last cell of the previous row. Only
        // position 0 has no such cell, so the listener is told instead.
        if (currentPos % spanCount == 0 && direction == View.FOCUS_LEFT) {
            if (currentPos != 0) {
                return findViewByPosition(currentPos - 1)
            }
            // Control falls through after notifying the listener, so the checks below still decide
            // the returned view.
            onInterceptFocusSearchListener.onInterceptFocusSearch(focused, direction)
        }
        if (currentPos % spanCount == spanCount - 1 && direction == View.FOCUS_RIGHT) {
            // A right move from the last column wraps to the next row's first cell. Only the last
            // cell of a full page (columns × rows − 1, e.g. 4×5 gives 19) hands off to the
            // listener.
            if (currentPos != ConfigProvider.instance().columns() * ConfigProvider.instance().rows() - 1) {
                return findViewByPosition(currentPos + 1)
            }
            onInterceptFocusSearchListener.onInterceptFocusSearch(focused, direction)
        }
        // On the last item, a right move keeps focus on the same view instead of letting the
        // default search leave the grid.
        return if (currentPos == itemCount - 1 && direction == View.FOCUS_RIGHT) {
            focused
        } else super.onInterceptFocusSearch(focused, direction)
    }

    companion object
}
