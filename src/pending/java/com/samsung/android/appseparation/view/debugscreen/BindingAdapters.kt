/*
 * Binds the debug_screen_items attribute: a non-null list goes to the RecyclerView's
 * DebugScreenAdapter, while a null list or any other adapter type is ignored.
 */
package com.samsung.android.appseparation.view.debugscreen

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.appseparation.model.data.DebugScreenData

@BindingAdapter("debug_screen_items")
fun setDebugScreenItems(
    recyclerView: RecyclerView,
    dataList: List<DebugScreenData>?
) {
    if (dataList != null) {
        (recyclerView.adapter as? DebugScreenAdapter)?.submitList(dataList)
    }
}
