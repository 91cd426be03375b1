/*
 * Grid layout manager with an automatic span count that also queues callbacks to run once after
 * the next finished layout pass.
 */
package com.samsung.knox.launcher.home.view

import android.app.Activity
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.view.AutoSpanCountGridLayoutManager

class HomeGridLayoutManager(
    context: Activity,
    @DimenRes itemWidthResourceId: Int,
    @DimenRes itemSpacingResourceId: Int,
) : AutoSpanCountGridLayoutManager(
    context,
    itemWidthResourceId,
    itemSpacingResourceId
) {
    /**
     * Held in a set, so the same function instance added twice before a layout runs only once.
     */
    private val layoutCompletedFunc = mutableSetOf<() -> Unit>()

    fun callWhenLayoutCompleted(layoutCompletedFunc: () -> Unit) {
        this.layoutCompletedFunc.add(layoutCompletedFunc)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)

        layoutCompletedFunc.forEach {
            it()
        }
        // Clearing makes each callback one-shot, so callers must register again for later layouts.
        layoutCompletedFunc.clear()
    }
}
