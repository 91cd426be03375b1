/*
 * Lets layouts feed DebugData lists to a RecyclerView through the debugScreenItems binding
 * attribute.
 */
package com.samsung.knox.common.debug.debugscreen.view

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.debug.debugscreen.model.DebugData

/**
 * The RecyclerView's adapter must already be a DebugScreenAdapter when binding runs.
 */
@BindingAdapter("debugScreenItems")
fun setDebugScreenItems(recyclerView: RecyclerView, dataList: List<DebugData>) {
    (recyclerView.adapter as DebugScreenAdapter).submitList(dataList)
}
