/*
 * Builds app cells for one page grid, diffing App lists with LauncherAppDiffCallback. When a
 * holder is created, its binding receives the view models, a BitmapUtil, and safe-mode and
 * dark-mode flags, and icon and label sizes come from device info at that point too.
 * onBindViewHolder then only hands the App to RecyclerViewHolder.
 */
package com.samsung.android.appseparation.view.launcher

import android.content.res.Configuration
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.graphic.BitmapUtil
import com.samsung.android.appseparation.common.util.DesktopMode
import com.samsung.android.appseparation.databinding.LauncherRecyclerBinding
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.viewmodel.launcher.LauncherAppDiffCallback
import com.samsung.android.appseparation.viewmodel.launcher.LauncherStateViewModel
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel

class  RecyclerAdapter(
    private val mainViewModel: MainViewModel,
    private val launcherStateViewModel : LauncherStateViewModel,
    private val lifecycleOwner: LifecycleOwner) : ListAdapter<App, RecyclerViewHolder>(
    LauncherAppDiffCallback()
) {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding = LauncherRecyclerBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false).apply {
            lifecycleOwner = this@RecyclerAdapter.lifecycleOwner
            mainViewModel = this@RecyclerAdapter.mainViewModel
            bitmapUtil = BitmapUtil()
            launcherStateViewModel = this@RecyclerAdapter.launcherStateViewModel
            isSafeMode = viewGroup.context.packageManager.isSafeMode
            // Night mode counts only when the masked uiMode bits equal UI_MODE_NIGHT_YES; an
            // undefined night mode gives false.
            isDarkMode = ((viewGroup.context.resources.configuration.uiMode) and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        val viewHolder = RecyclerViewHolder(binding)

        // Sizing happens once per holder rather than per bind; with no device info yet, the
        // layout's own sizes stay.
        mainViewModel.deviceInfoLiveData.value?.let {
            // Desktop mode keeps the icon's layout size; elsewhere the icon becomes a square of
            // iconSize.
            if (!DesktopMode().isDesktopMode(viewGroup.resources)) {
                viewHolder.itemView.findViewById<AppCompatImageView>(R.id.app_icon).layoutParams.apply {
                    width = it.iconSize
                    height = it.iconSize
                }
            }

            viewHolder.itemView.findViewById<AppCompatTextView>(R.id.app_name).apply {
                // Text size is applied in raw pixels in every mode, so textSize is taken as a
                // pixel value.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, it.textSize)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(recyclerViewHolder: RecyclerViewHolder, position: Int) {
        recyclerViewHolder.bind(getItem(position))
    }
}
