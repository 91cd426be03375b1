/*
 * Tells RecyclerView's DiffUtil how Item lists change: two items count as the same when their hash
 * codes are equal, and their contents match when isSame holds.
 */
package com.samsung.knox.launcher.util

import androidx.recyclerview.widget.DiffUtil
import com.samsung.knox.common.model.Item

internal class AppDiffUtilImpl : DiffUtil.ItemCallback<Item>() {

    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem.isSame(newItem)
    }
}
