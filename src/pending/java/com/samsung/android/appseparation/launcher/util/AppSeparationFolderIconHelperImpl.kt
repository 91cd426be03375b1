/*
 * Turns icons into PNG byte arrays: either a folder icon composed by FolderIconHelper from a list
 * of apps on a background color, or one drawable rendered by BitmapHelper at the ShortcutManager's
 * maximum icon size. The three collaborators are injected lazily through Koin and resolved on
 * first use. Both public methods compress into an in-memory stream that `use` closes once the
 * bytes are copied out, so callers get a standalone array.
 */
package com.samsung.android.appseparation.launcher.util

import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.samsung.android.appseparation.launcher.model.AppIconInfo
import com.samsung.android.appseparation.launcher.util.graphic.BitmapHelper
import com.samsung.android.appseparation.launcher.util.graphic.FolderIconHelper
import com.samsung.knox.common.ext.use
import java.io.ByteArrayOutputStream
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppSeparationFolderIconHelperImpl : KoinComponent, AppSeparationFolderIconHelper {
    private val shortcutManager by inject<ShortcutManager>()
    private val bitmapHelper by inject<BitmapHelper>()
    private val folderIconHelper by inject<FolderIconHelper>()

    /**
     * The size goes to BitmapHelper as a two-element array in width, height order, read from
     * ShortcutManager on every call.
     */
    private fun createIconBitmap(
        drawable: Drawable
    ) = bitmapHelper.createIconBitmap(
        drawable,
        intArrayOf(shortcutManager.iconMaxWidth, shortcutManager.iconMaxHeight)
    )

    /**
     * PNG is lossless, so the quality value of 100 has no effect on the output.
     */
    override fun createByteArrayFromAppList(appList: List<AppIconInfo>, @ColorInt appIconBackgroundColor: Int): ByteArray =
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            folderIconHelper.createFolderIcon(
                appList = appList,
                appIconBackgroundColor = appIconBackgroundColor
            )
                .compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            // return@use leaves only the lambda, so the copied bytes become the value of use and
            // therefore of the method.
            return@use byteArrayOutputStream.toByteArray()
        }

    override fun createByteArrayFromDrawable(drawable: Drawable): ByteArray =
        ByteArrayOutputStream().use { byteArrayOutputStream ->
            createIconBitmap(drawable)
                .compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            return@use byteArrayOutputStream.toByteArray()
        }
}
