/*
 * Declares how a folder Bitmap is built from app icon entries and a background color.
 */
package com.samsung.knox.common.helper.graphic

import android.graphics.Bitmap
import com.samsung.knox.common.model.AppIconInfo

interface FolderIconHelper {
    fun createFolderIcon(
        appList: List<AppIconInfo>,
        backgroundColor: Int,
    ): Bitmap
}
