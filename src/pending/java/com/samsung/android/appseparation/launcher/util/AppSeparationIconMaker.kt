/*
 * Supplies icon bytes for IconProvider from a request Bundle. getIcon first sets the Bundle's
 * class loader, then reads the AppIconInfo list, falling back from the "app_icon" key to
 * "app_list", and reads the background color. It then returns either the launcher's own adaptive
 * icon or a folder icon composed from the listed apps. All encoding is delegated to
 * AppSeparationFolderIconHelper, and each path logs to the application History.
 */
package com.samsung.android.appseparation.launcher.util

import android.content.Context
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorInt
import com.samsung.android.appseparation.launcher.R
import com.samsung.android.appseparation.launcher.model.AppIconInfo
import com.samsung.knox.common.debug.dump.History
import iconprovider.IconProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class AppSeparationIconMaker : IconProvider, KoinComponent {
    private val tag = AppSeparationIconMaker::class.java.simpleName

    private val history by inject<History>(named("applicationHistory"))
    private val context by inject<Context>()
    private val appSeparationFolderIconHelper by inject<AppSeparationFolderIconHelper>()

    /**
     * Reloads the drawable on every access, and the result may be null.
     */
    private val defaultLauncherIcon: Drawable?
        get() = context.getDrawable(R.mipmap.ic_launcher)

    private fun getAppIconInfoList(bundle: Bundle): List<AppIconInfo> {
        val appIconInfoList = bundle.getParcelableArrayList("app_icon", AppIconInfo::class.java)
        // Fall back to the older "app_list" key when "app_icon" carries nothing
        return if (appIconInfoList.isNullOrEmpty()) getAppIconInfoListOld(bundle) else appIconInfoList
    }

    private fun getDefaultIcon(): ByteArray? {
        history.i(tag, "getDefaultIcon()")

        // The local copy lets the `is` check smart-cast it. Smart casts do not apply to a property
        // with a custom getter.
        val defaultLauncherIcon = defaultLauncherIcon
        return when {
            // A null drawable also fails the check, so a missing or non-adaptive launcher icon
            // yields null rather than bytes.
            defaultLauncherIcon !is AdaptiveIconDrawable -> null
            else -> createByteArrayFromDrawable(defaultLauncherIcon)
        }
    }

    private fun getFolderIcon(
        appList: List<AppIconInfo>,
        @ColorInt appIconBackgroundColor : Int
    ): ByteArray? {
        history.i(tag, "getFolderIcon() : ${appList.size}")

        return createByteArrayFromAppList(appList, appIconBackgroundColor)
    }

    override fun getIcon(bundle: Bundle): ByteArray? {
        // This must be set before any parcelable read, or AppIconInfo entries cannot be
        // unparcelled.
        bundle.classLoader = AppIconInfo::class.java.classLoader

        val appIconInfoList = getAppIconInfoList(bundle)
        val appIconBackgroundColor = getAppIconBackgroundColor(bundle)

        return when {
            // A Bundle with neither list key, or with empty lists under both, yields an empty
            // list, so it gets the default icon even when "is_default_icon" is false.
            bundle.getBoolean("is_default_icon", false) || appIconInfoList.isEmpty() -> getDefaultIcon()
            else -> getFolderIcon(appIconInfoList, appIconBackgroundColor)
        }
    }

    private fun createByteArrayFromAppList(appList: List<AppIconInfo>, @ColorInt appIconBackgroundColor: Int) =
        appSeparationFolderIconHelper.createByteArrayFromAppList(appList, appIconBackgroundColor)

    private fun createByteArrayFromDrawable(drawable: Drawable) =
        appSeparationFolderIconHelper.createByteArrayFromDrawable(drawable)

    private fun getAppIconBackgroundColor(bundle: Bundle): Int =
        bundle.getInt("app_icon_background_color", 0xCCE9E9E9.toInt())

    private fun getAppIconInfoListOld(bundle: Bundle): List<AppIconInfo> =
        bundle.getParcelableArrayList("app_list", AppIconInfo::class.java).orEmpty()
}
