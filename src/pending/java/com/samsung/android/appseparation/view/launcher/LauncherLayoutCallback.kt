/*
 * Contract for pushing an app list and reporting page selections.
 */
package com.samsung.android.appseparation.view.launcher

import com.samsung.android.appseparation.model.data.App

interface LauncherLayoutCallback {
    fun update(appList: MutableList<App>)
    fun onPageSelected(position: Int)
}
