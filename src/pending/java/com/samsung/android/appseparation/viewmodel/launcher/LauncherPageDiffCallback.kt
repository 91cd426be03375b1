/*
 * Lets DiffUtil match launcher pages by page number and treat every matched page as unchanged.
 */
package com.samsung.android.appseparation.viewmodel.launcher

import androidx.recyclerview.widget.DiffUtil

import com.samsung.android.appseparation.model.data.AppPage

class LauncherPageDiffCallback : DiffUtil.ItemCallback<AppPage>() {
    override fun areItemsTheSame(oldItem: AppPage, newItem: AppPage): Boolean {
        return oldItem.page == newItem.page
    }

    /**
     * Always returns true, so a page with the same number is never reported as changed, even if
     * its app list differs.
     */
    override fun areContentsTheSame(oldItem: AppPage, newItem: AppPage): Boolean {
        return true
    }
}
