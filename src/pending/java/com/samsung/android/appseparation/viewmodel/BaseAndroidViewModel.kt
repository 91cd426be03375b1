/*
 * Serves as a base Android view model that exposes the repository's app list, runs coroutines,
 * builds folder icons and detects configuration changes. It keeps a copy of the resources
 * configuration, taken at construction and refreshed by saveConfiguration. The orientation,
 * dark-mode and theme checks each compare the live configuration against that copy, so callers
 * should save after handling a change, or the same change is reported again. New apps are
 * announced with toasts on the main thread.
 */
package com.samsung.android.appseparation.viewmodel

import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.ServiceLocator
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.util.UpdateApplicationInfoUtil
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.model.repository.Repository
import com.samsung.android.appseparation.model.repository.RepositoryFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The tag joins the concrete subclass name with the current user id, so log lines from
     * different users and screens can be told apart.
     */
    protected val tag = "${this::class.java.simpleName}[${UserHandleWrapper.semGetMyUserId()}]"
    private val configThemeSeq = 65536
    protected val context: Context = application.baseContext
    val repository: Repository = RepositoryFactory.createRepository(context)

    val appListLiveData: LiveData<List<App>> = repository.getAppListLiveData()

    /**
     * A copy is taken so later changes to the live configuration cannot alter this snapshot.
     */
    private var configuration = Configuration(context.resources.configuration)

    fun runCoroutine(
        coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: suspend () -> Unit
    ): Job {
        // Under testing, the block runs in the shared test scope and the dispatcher argument is
        // ignored; otherwise it is tied to viewModelScope and cancelled when the view model is
        // cleared.
        return if (ServiceLocator.isTesting()) {
            ServiceLocator.coroutineScope.launch {
                block()
            }
        } else {
            viewModelScope.launch(coroutineDispatcher) {
                block()
            }
        }
    }

    fun updateFolderIcon(
        appList: List<App>,
        forceUpdate : Boolean = false
    ) {
        UpdateApplicationInfoUtil.updateMyIcon(context, appList, forceUpdate)
    }

    fun getFolderIcon(appList : List<App>, isNightMode : Boolean) : Bitmap{
        return UpdateApplicationInfoUtil.getMyIcon(context, appList, isNightMode)
    }

    private fun getDiffConfiguration(): Int {
        return context.resources.configuration.diff(configuration)
    }

    fun saveConfiguration() {
        configuration = Configuration(context.resources.configuration)
    }

    /**
     * Returns true if either the orientation bit or the screen-size bit is set in the diff, so a
     * resize without rotation also counts.
     */
    fun isOrientationChanged(): Boolean {
        var isOrientationChanged = false
        if (getDiffConfiguration() and ActivityInfo.CONFIG_ORIENTATION != 0) {
            isOrientationChanged = true
        }
        if (getDiffConfiguration() and ActivityInfo.CONFIG_SCREEN_SIZE != 0) {
            isOrientationChanged = true
        }
        AppSeparationLog.d("$tag::isOrientationChanged() - isOrientationChanged[$isOrientationChanged]")
        return isOrientationChanged
    }

    fun isDarkModeChanged() : Boolean {
        val config = context.resources.configuration
        return isDarkMode(config) != isDarkMode(configuration)
    }
    fun isThemeChanged() : Boolean {
        val config = context.resources.configuration
        val diff = configuration.diff(config)

        // This is an exact equality test, so it is true only when configThemeSeq is the sole
        // difference; any other changed field at the same time makes it false.
        val isThemeChanged = (diff == configThemeSeq)
        AppSeparationLog.d("$tag::isThemeChanged() - isThemeChanged[$isThemeChanged]")
        return isThemeChanged
    }
    /**
     * Masks the ui mode from the configuration wrapper down to its night bits, then compares them
     * with UI_MODE_NIGHT_YES.
     */
    private fun isDarkMode(config : Configuration) : Boolean {
        return (WrapperFactory.createConfigurationWrapper().getUiMode(config) and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun showToastNewAppList(newAppList: List<App>) {
        viewModelScope.launch(Dispatchers.Main) {
            // Apps whose package name starts with "P(" or whose label starts with "L(" get no
            // toast, and each remaining app gets its own short toast.
            newAppList.filter { !(it.packageName.startsWith("P(") || it.label.startsWith("L(")) }
                .forEach { app ->
                    Toast.makeText(
                        context,
                        context.getString(R.string.package_installed_inside, app.label),
                        Toast.LENGTH_SHORT
                    ).show()
                }
        }
    }
    /**
     * Unlike isDarkMode, this reads uiMode directly from the live configuration and does not look
     * at the saved snapshot.
     */
    fun isNightMode() = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
