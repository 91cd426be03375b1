/*
 * Keeps the work-profile folder icon in step with the installed apps. Apps are loaded through a
 * loader that reports package changes back to this model, and each change leads to a redraw of the
 * folder icon from the full repository app list on an IO coroutine. Dark-mode and theme changes
 * found in onConfigurationChanged also force a redraw, and a theme change reloads the apps first.
 * Every coroutine started here is appended to jobList.
 */
package com.samsung.android.appseparation.viewmodel.launcher

import android.app.Application

import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.preferences.AppPreference
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.model.repository.RepositoryFactory
import com.samsung.android.appseparation.viewmodel.BaseAndroidViewModel
import com.samsung.android.appseparation.viewmodel.launcher.loader.ApplicationLoaderFactory
import com.samsung.android.appseparation.viewmodel.launcher.loader.IApplicationLoader
import com.samsung.android.appseparation.viewmodel.launcher.loader.PackageChangeListener
import com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class FolderIconViewModel(application: Application) : BaseAndroidViewModel(application),
    PackageChangeListener {
    /**
     * Made synchronized because jobs are added both from the suspend package callbacks and from
     * the UI-facing methods.
     */
    val jobList: MutableList<Job> = Collections.synchronizedList(mutableListOf<Job>())

    /**
     * The loader gets this model as its listener, so the package changes it detects arrive in
     * onPackageAdded, onPackageRemoved and onPackageChanged.
     */
    private val applicationLoader =
        ApplicationLoaderFactory().createApplicationLoader(context, repository, this)

    fun loadApplicationFromRepository() {
        // When the preference already holds an app icon, the load and both follow-up jobs are
        // skipped entirely.
        if (AppPreference.getInstance(context).appIcon != null) {
            AppSeparationDump.addFolderIconHistory("$tag::loadApplication() already have appIcon!!")
            return
        }

        val updateAppList = applicationLoader.loadApplication()

        // An empty result means the loader found nothing to update, so no toast is shown and no
        // redraw happens.
        if (updateAppList.isEmpty()) {
            AppSeparationDump.addFolderIconHistory("$tag::loadApplication() Doesn't update FolderIcon!!")
            return
        }

        // The toast lists only the inserted apps, but the icon redraw below reads the whole app
        // list from the repository.
        jobList.add(runCoroutine {
            showToastNewAppList(updateAppList.insertAppList)
        })
        jobList.add(runCoroutine(Dispatchers.IO) {
            updateFolderIcon(repository.getAppList())
        })
    }

    /**
     * Only an added package also shows a toast. Removed and changed packages just refresh the
     * icon.
     */
    override suspend fun onPackageAdded(appList: List<App>) {
        AppSeparationDump.addFolderIconHistory("$tag::onPackageAdded()")
        updateFolderIconAfterCheckAppList(appList)

        jobList.add(runCoroutine {
            showToastNewAppList(appList)
        })
    }

    override suspend fun onPackageRemoved(appList: List<App>) {
        AppSeparationDump.addFolderIconHistory("$tag::onPackageRemoved()")
        updateFolderIconAfterCheckAppList(appList)
    }

    override suspend fun onPackageChanged(appList: List<App>) {
        AppSeparationDump.addFolderIconHistory("$tag::onPackageChanged()")
        updateFolderIconAfterCheckAppList(appList)
    }

    override fun onCleared() {
        super.onCleared()
        // The loader is released after the base cleanup, because it was created by this model.
        applicationLoader.onCleared()
    }

    fun onConfigurationChanged() {
        // A dark-mode switch resets the saved folder color to the COLOR1 variant for the new mode,
        // then forces a redraw with the true flag.
        if (isDarkModeChanged()) {
            AppPreference.getInstance(context).currentColor =
                FolderColor.COLOR1.getColor(isNightMode())
            jobList.add(
                runCoroutine(Dispatchers.IO) {
                    updateFolderIcon(repository.getAppList(), true)
                    AppSeparationDump.addFolderIconHistory("$tag::onConfigurationChanged() occurred dark mode changing. Update folder Icon")
                }
            )
        }

        if (isThemeChanged()) {
            jobList.add(
                runCoroutine(Dispatchers.IO) {
                    // A separate loader is built on a new repository without this model as its
                    // listener, and it reloads the apps before the forced redraw.
                    ApplicationLoaderFactory().createApplicationLoader(
                        context,
                        RepositoryFactory.createRepository(context)
                    ).loadApplication()
                    updateFolderIcon(repository.getAppList(), true)
                    AppSeparationDump.addFolderIconHistory("$tag::onConfigurationChanged() occurred theme changing. Load App icon and Update folder Icon")
                }
            )
        }

        saveConfiguration()
    }

    private fun updateFolderIconAfterCheckAppList(appList: List<App>) {
        // An empty list, for example when a change event carries no apps, only logs and skips the
        // redraw.
        if (appList.isEmpty()) {
            AppSeparationDump.addFolderIconHistory("$tag::updateFolderIconAfterCheckAppList() appList is empty!!")
            return
        }

        // Each app is logged on its own line between the brackets.
        AppSeparationDump.addFolderIconHistory(
            "$tag::updateFolderIconAfterCheckAppList() - appList[${
                appList.joinToString(
                    prefix = "\n",
                    postfix = "\n",
                    separator = "\n"
                )
            }]"
        )
        jobList.add(runCoroutine(Dispatchers.IO) {
            updateFolderIcon(repository.getAppList())
        })
    }
}
