/*
 * Turns a list of Items into home-screen view holders and picks one of three holder kinds for each
 * item. Views are inflated asynchronously, and binding waits until inflation has finished. Both
 * submitList overloads store the list before ListAdapter diffs it, so newItems can run ahead of
 * items, which is the committed currentList.
 */
package com.samsung.knox.launcher.home.view

import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ListAdapter
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.view.AsyncInflateView
import com.samsung.knox.launcher.home.constant.HomeViewHolderType
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel
import com.samsung.knox.launcher.util.AppDiffUtilImpl
import kotlinx.coroutines.launch

class HomeItemAdapter(
    private val launcherStateViewModel: LauncherStateViewModel
) : ListAdapter<Item, ItemViewHolder>(
    AppDiffUtilImpl()
) {
    private val tag = HomeItemAdapter::class.java.simpleName
    /**
     * Set before handing the list to ListAdapter so newItems sees it at once, ahead of the
     * asynchronous diff.
     */
    private var updateList = listOf<Item>()
    override fun submitList(list: List<Item>?) {
        updateList = list ?: listOf()
        super.submitList(list)
    }

    override fun submitList(list: List<Item>?, commitCallback: Runnable?) {
        updateList = list ?: listOf()
        super.submitList(list, commitCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: AsyncInflateView = AsyncItemView(parent.context)
        // Any view type other than the HomeApp and FolderApp ordinals gets a FolderItemViewHolder,
        // and this includes Folder.
        val holder = when (viewType) {
            HomeViewHolderType.HomeApp.ordinal -> {
                HomeAppItemViewHolder(view, launcherStateViewModel)
            }
            HomeViewHolderType.FolderApp.ordinal -> {
                FolderAppItemViewHolder(view, launcherStateViewModel)
            }
            else -> {
                FolderItemViewHolder(view, launcherStateViewModel)
            }
        }
        // The holder's own setup runs only after the AsyncItemView has inflated.
        view.inflate { holder.onCreateViewHolder() }

        RecordedTimeType.LauncherLaunchingTime.recordTime(tag, "onCreateViewHolder() - end")

        return holder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        (holder.itemView as AsyncItemView).bindWhenInflated {
            // The item is read at bind time, and the holder's bind runs as a coroutine in the view
            // model's scope once inflation is done.
            launcherStateViewModel.viewModelScope.launch {
                holder.onBindViewHolder(item!!)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The folder check comes first, so a folder that has a parent still gets the Folder type.
        return if (item.isFolder()) {
            HomeViewHolderType.Folder.ordinal
        }else if (item.hasParent()) {
            HomeViewHolderType.FolderApp.ordinal
        } else {
            HomeViewHolderType.HomeApp.ordinal
        }
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id.toLong()
    }

    val items get() = currentList

    val newItems get() = updateList

    fun selectAll(isChecked: Boolean) {
        for (item in currentList) {
            item.isChecked = isChecked
        }
        // The items are changed in place, so a diff could not see the change. The whole range is
        // notified instead: with 5 items, positions 0 to 4 rebind.
        notifyItemRangeChanged(0, currentList.size)
    }
}
