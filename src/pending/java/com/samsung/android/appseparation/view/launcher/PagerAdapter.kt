/*
 * Adapts a list of AppPage items into page views, diffing updates through LauncherPageDiffCallback
 * so only changed pages rebind. Each page binding gets MainViewModel and the lifecycle owner when
 * created. PagerViewHolder.bind then fills in the page contents.
 */
package com.samsung.android.appseparation.view.launcher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.appseparation.databinding.LauncherPagerBinding
import com.samsung.android.appseparation.model.data.AppPage
import com.samsung.android.appseparation.viewmodel.launcher.LauncherPageDiffCallback
import com.samsung.android.appseparation.viewmodel.launcher.LauncherStateViewModel
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel

class PagerAdapter(private val mainViewModel: MainViewModel,
                   private val launcherStateViewModel : LauncherStateViewModel,
                   private val lifecycleOwner: LifecycleOwner) : ListAdapter<AppPage, PagerViewHolder>(
    LauncherPageDiffCallback()
) {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PagerViewHolder {
        val binding = LauncherPagerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false).apply {
            mainViewModel = this@PagerAdapter.mainViewModel
            // With a lifecycle owner set, LiveData expressions in the page layout refresh on their
            // own.
            lifecycleOwner = this@PagerAdapter.lifecycleOwner
        }

        return PagerViewHolder(binding, this.lifecycleOwner)
    }

    override fun onBindViewHolder(pagerViewHolder: PagerViewHolder, position: Int) {
        pagerViewHolder.bind(getItem(position), mainViewModel, launcherStateViewModel)
        // The tag is rewritten on each bind, so a reused holder carries its current position.
        pagerViewHolder.itemView.tag = position
    }


}
