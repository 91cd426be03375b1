/*
 * Binds one AppPage into its page layout and sets up the inner app grid: a fresh RecyclerAdapter,
 * a grid sized from device info, and an item decoration given the row count.
 */
package com.samsung.android.appseparation.view.launcher

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.appseparation.databinding.LauncherPagerBinding
import com.samsung.android.appseparation.model.data.AppPage
import com.samsung.android.appseparation.viewmodel.launcher.LauncherStateViewModel
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel

class PagerViewHolder(
    private val launcherPagerBinding: LauncherPagerBinding,
    private val lifecycleOwner: LifecycleOwner) : RecyclerView.ViewHolder(launcherPagerBinding.root) {

    fun bind(appPage: AppPage, mainViewModel: MainViewModel, launcherStateViewModel: LauncherStateViewModel) {
        launcherPagerBinding.launcherPage = appPage
        // A new adapter is made on every bind, so a recycled page does not keep the previous
        // page's inner adapter.
        launcherPagerBinding.recyclerView.adapter = RecyclerAdapter(mainViewModel, launcherStateViewModel, lifecycleOwner)

        // Until device info has a value, the grid falls back to 3 columns and 4 rows; a null value
        // yields a three-column GridLayoutManager.
        val maxGridXCount = mainViewModel.deviceInfoLiveData.value?.maxGridXCount ?: 3
        val maxGridYCount = mainViewModel.deviceInfoLiveData.value?.maxGridYCount ?: 4

        launcherPagerBinding.recyclerView.layoutManager = GridLayoutManager(launcherPagerBinding.root.context, maxGridXCount)
        launcherPagerBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        launcherPagerBinding.recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

        // The decoration from an earlier bind is removed before a new one is added to this recycler
        // view.
        for (i in launcherPagerBinding.recyclerView.itemDecorationCount - 1 downTo 0) {
            if (launcherPagerBinding.recyclerView.getItemDecorationAt(i) is LauncherAppItemDecoration) {
                launcherPagerBinding.recyclerView.removeItemDecorationAt(i)
            }
        }
        launcherPagerBinding.recyclerView.addItemDecoration(LauncherAppItemDecoration(maxGridYCount))
        // Applies the page binding now rather than on the next frame, so the grid holds the new
        // page before it is laid out.
        launcherPagerBinding.executePendingBindings()
    }
}
