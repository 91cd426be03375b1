/*
 * Rebuilds the folder icon and sends it across profiles. updateIcon switches to the IO dispatcher
 * and reads the user profile's visible apps from the app DAO. It maps them to AppIconInfo and
 * bundles them with the current background color. The icon maker turns that bundle into bytes,
 * which are placed in a second Koin-supplied bundle and passed to the cross-profile caller.
 */
package com.samsung.android.appseparation.launcher.util

import android.os.Bundle
import com.samsung.android.appseparation.launcher.model.AppIconInfo
import com.samsung.android.appseparation.launcher.provider.AppSeparationLauncherCrossProfileCaller
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.util.db.AppDao
import iconmaker.AppSeparationFolderIconMaker
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class AppIconUpdateHelperImpl : AppIconUpdateHelper, KoinComponent {
    private val tag = AppIconUpdateHelperImpl::class.java.simpleName

    private val history: History by inject(named("applicationHistory"))
    private val appDao: AppDao by inject()
    private val appSeparationCrossProfileCaller: AppSeparationLauncherCrossProfileCaller by inject()
    private val dispatcherProvider: DispatcherProvider by inject()
    private val iconMaker: AppSeparationFolderIconMaker by inject()

    override suspend fun updateIcon() =
        withContext(dispatcherProvider.io) {
            history.i(tag, "updateIcon()")
            appSeparationCrossProfileCaller.updateIcon(createBitmapDataBundle())
        }

    private suspend fun createBitmapDataBundle(): Bundle {
        val icon = iconMaker.getIcon(createAppIconInfoListBundle())
        return get<Bundle>().apply {
            // The "app_icon" key holds the app list in the request bundle but the rendered icon
            // bytes here.
            this.putByteArray("app_icon", icon)
        }
    }

    private suspend fun createAppIconInfoListBundle(): Bundle = get<Bundle>().apply {
        val appIcons = createAppIconInfoList()
        this.putParcelableArrayList(
            "app_icon",
            ArrayList(appIcons)
        )
        this.putInt(
            "app_icon_background_color",
            getAppIconBackgroundColor()
        )
    }

    private fun getAppIconBackgroundColor(): Int {
        return get<AppPreferenceHelper>().getCurrentColor()
    }

    private suspend fun createAppIconInfoList(): List<AppIconInfo> {
        val appList = appDao.getVisibleAppListAsUser(UserType.USER_PROFILE)
        history.i(tag, "createAppIconInfoList() - appList size[${appList.size}]")
        // Only the activity name, icon and position carry over. An empty app list yields an empty
        // icon list.
        return appList.map { app ->
            AppIconInfo(
                app.activityName,
                app.icon,
                app.position
            )
        }
    }
}
