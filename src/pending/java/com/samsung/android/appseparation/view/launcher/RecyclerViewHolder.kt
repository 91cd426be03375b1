/*
 * Binds one App into its cell, applying the binding at once so a reused cell shows the new app
 * immediately.
 */
package com.samsung.android.appseparation.view.launcher

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.appseparation.databinding.LauncherRecyclerBinding
import com.samsung.android.appseparation.model.data.App

class RecyclerViewHolder(private val launcherRecyclerBinding: LauncherRecyclerBinding) : RecyclerView.ViewHolder(launcherRecyclerBinding.root) {

    fun bind(app: App) {
        launcherRecyclerBinding.app = app
        launcherRecyclerBinding.executePendingBindings()
    }
}
