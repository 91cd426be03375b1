package com.samsung.android.appseparation.launcher.util

import android.graphics.drawable.Drawable
import com.samsung.android.appseparation.launcher.model.AppIconInfo

/**
 * Turns folder icon content into compressed bytes that can be sent between profiles.
 */
interface AppSeparationFolderIconHelper {
    /**
     * Create a compressed ByteArray from the appList and iconSize.
     *
     * @param appList List for AppIconInfo
     * @param iconSize Size of individual application icons
     * @return Compressed ByteArray of the app list icon arrangement
     */
    fun createByteArrayFromAppList(appList: List<AppIconInfo>, iconSize: Int): ByteArray

    /**
     * Create a compressed ByteArray from a drawable.
     *
     * @param drawable Folder icon drawable
     * @return Compressed ByteArray of the drawable
     */
    fun createByteArrayFromDrawable(drawable: Drawable): ByteArray
}
