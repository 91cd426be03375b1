/*
 * Draws a folder icon bitmap from a list of apps, tinted with the color stored in app preferences.
 * Refreshes app icons only when the activity-names helper reports a need. Helpers and the history
 * log are injected lazily through Koin. changeColor writes the color setting that getIcon reads.
 */
package com.samsung.android.appseparation.launcher.viewmodel

import android.graphics.Bitmap
import com.samsung.android.appseparation.launcher.model.AppIconInfo
import com.samsung.android.appseparation.launcher.util.AppIconAsActivityNamesHelper
import com.samsung.android.appseparation.launcher.util.AppIconUpdateHelper
import com.samsung.android.appseparation.launcher.util.AppPreferenceHelper
import com.samsung.android.appseparation.launcher.util.graphic.FolderIconHelper
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.App
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class IconHelperImpl :
    KoinComponent,
    IconHelper {
    private val tag = javaClass.simpleName
    private val history: History by inject(named("applicationHistory"))
    private val folderIconHelper: FolderIconHelper by inject()
    private val appPreferenceHelper: AppPreferenceHelper by inject()
    private val appIconUpdateHelper: AppIconUpdateHelper by inject()
    private val appIconAsActivityNamesHelper: AppIconAsActivityNamesHelper by inject()

    /**
     * Passes the helper's answer through unchanged and logs it first.
     */
    private suspend fun isNeedUpdateAppListIcon(): Boolean {
        return appIconAsActivityNamesHelper.isNeedUpdateAppListIcon().also {
            history.d(tag, "isNeedUpdateAppListIcon() - return[$it]")
        }
    }

    override fun getIcon(appList: List<App>): Bitmap {
        // Each app supplies its activity name, icon and position for the folder layout.
        val icons = appList.map { app ->
            AppIconInfo(app.activityName, app.icon, app.position)
        }.toMutableList()
        val currentColor = appPreferenceHelper.getCurrentColor()
        return folderIconHelper.createFolderIcon(icons, currentColor)
    }

    override suspend fun updateIcon() {
        // When no refresh is needed this returns early, so the log line below records only updates
        // that ran.
        if (!isNeedUpdateAppListIcon()) {
            return
        }
        appIconUpdateHelper.updateIcon()
        history.d(tag, "updateIcon()")
    }

    /**
     * The column value becomes the stored current color used by later getIcon calls.
     */
    override fun changeColor(column: Int) {
        appPreferenceHelper.setCurrentColor(column)
    }
}
