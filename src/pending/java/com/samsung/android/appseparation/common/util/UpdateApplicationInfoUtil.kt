/*
 * Builds the folder icon for a list of apps and pushes it, or a new app name, to a content
 * provider at the app's own authority. updateMyIcon renders the icon with FolderIconLoader. It
 * then compares a key string of the sorted apps and the folder color with the key saved in
 * AppPreference. Only when the key has changed, or when forced, does it save the new key, send the
 * PNG bytes through updateIcon and start the launcher activity task if needed. getMyIcon renders
 * the same icon without storing or sending anything.
 */
package com.samsung.android.appseparation.common.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import com.samsung.android.appseparation.ServiceLocator
import com.samsung.android.appseparation.common.constant.PackageConst
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.preferences.AppPreference
import com.samsung.android.appseparation.common.util.coroutinetask.TaskFactory
import com.samsung.android.appseparation.common.wrapper.IPackageManager
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.viewmodel.launcher.FolderIconLoader
import com.samsung.android.appseparation.viewmodel.launcher.picker.FolderColor
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers

object UpdateApplicationInfoUtil {
    private val tag = javaClass.simpleName
    private val uriPrefix = "${ContentResolver.SCHEME_CONTENT}://" + if (ProvisioningUtil.isUnitTest) "" else "0@"

    fun updateMyIcon(context: Context, appList: List<App>?, forceUpdate: Boolean = false) {
        AppSeparationLog.d("$tag::updateMyIcon() - appList[$appList]")
        val pref = AppPreference.getInstance(context)
        // A null or empty list clears the saved key and sends a null icon, so the next non-empty
        // list always differs from the saved key.
        if (appList.isNullOrEmpty()) {
            pref.setAppIcon("")
            updateIcon(context, null)
            return
        }

        val folderColor = pref.currentColor
        val bitmap = FolderIconLoader(context.resources,
                                      context.packageManager.isSafeMode).getFolderIcon(appList, folderColor)
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)

        var newAppList = ""
        val prevAppList = pref.getAppIcon()
        // Sorting by position keeps the key independent of list order: apps B (position 0) and A
        // (position 1) with color 5 give "B[5]A[5]".
        appList.sortedBy { it.position }.forEach {
            newAppList += it.activityName + "[$folderColor]"
        }

        // The bitmap above is rendered even when this check then skips the update.
        if (prevAppList == null || prevAppList != newAppList || forceUpdate) {
            pref.setAppIcon(newAppList)
            updateIcon(context, bos.toByteArray())

            val pkgManager = WrapperFactory.createPackageManager(context)
            // The launcher activity task is started with true only when the component is not in
            // the enabled state.
            val state = isLauncherActivityEnabled(pkgManager)
            if (!state) {
                TaskFactory.createHandleLauncherActivityTask(pkgManager,
                                                             ServiceLocator.coroutineScope,
                                                             Dispatchers.Default,
                                                             true).doTask()
            }
        }
    }

    fun getMyIcon(context: Context, appList: List<App>, isNightMode: Boolean): Bitmap {
        AppSeparationLog.d("$tag::getMyIcon() - appList[$appList]")
        val pref = AppPreference.getInstance(context)
        var folderColor = pref.currentColor
        // A stored color of 0 falls back to COLOR1 for the given night mode.
        if (folderColor == 0) {
            folderColor = FolderColor.COLOR1.getColor(isNightMode)
        }
        return FolderIconLoader(context.resources, context.packageManager.isSafeMode).getFolderIcon(appList, folderColor)
    }

    /**
     * The new name is sent as the selection string of an update with empty values.
     */
    fun updateAppName(context: Context, name: String) {
        context.contentResolver.update(Uri.parse("${uriPrefix}com.samsung.android.appseparation").buildUpon().appendPath("updateAppName").build(),
                                       ContentValues(),
                                       name,
                                       null)
    }

    /**
     * Only the explicitly enabled state counts, so the default state returns false.
     */
    private fun isLauncherActivityEnabled(packageManager: IPackageManager) =
        packageManager.getComponentEnabledSetting(PackageConst.APP_SEPARATION_LAUNCHER_ACTIVITY_COMPONENT_NAME) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED

    private fun updateIcon(context: Context, icon: ByteArray?) {
        val uri = Uri.parse("${uriPrefix}com.samsung.android.appseparation").buildUpon().appendPath("updateFolderIcon").build()
        AppSeparationLog.i("$tag::updateIcon() - update icon uri[$uri]")
        val values = ContentValues()
        values.put("folder_icon_byte_array", icon)
        // Provider failures are printed and swallowed, so updateMyIcon goes on to the launcher
        // check.
        try {
            context.contentResolver.update(uri,
                                           values,
                                           null,
                                           null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
