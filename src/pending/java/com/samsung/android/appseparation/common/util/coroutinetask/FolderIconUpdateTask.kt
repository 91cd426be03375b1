/*
 * Background task that replaces the app icon through a lazily created updater wrapper. It uses the
 * given bytes when present. Otherwise it renders the adaptive launcher icon to a PNG at the
 * maximum shortcut icon size.
 */
package com.samsung.android.appseparation.common.util.coroutinetask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AdaptiveIconDrawable
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.graphic.BitmapUtil
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.wrapper.IApplicationInfoUpdater
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class FolderIconUpdateTask(
    private val context: Context,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    private val byteArray: ByteArray?,
) : AbstractGlobalCoroutineTask(scope, dispatcher) {

    private val applicationInfoUpdater: IApplicationInfoUpdater by lazy { WrapperFactory.createApplicationInfoUpdaterWrapper() }

    override fun run() {
        // A null or empty array falls back to the default launcher icon.
        if (!byteArray.isNullOrEmpty()) {
            applicationInfoUpdater.changeMyAppIcon(context, byteArray)
            AppSeparationLog.i("$tag::run() - change new icon!")
        } else {
            val launcherIcon = context.getDrawable(R.mipmap.ic_launcher)
            // When the launcher icon is not adaptive, no icon change is made.
            if (launcherIcon is AdaptiveIconDrawable) {
                val shortcutManager = WrapperFactory.createShortcutManagerWrapper(context)
                val defaultIcon =
                    BitmapUtil().createIconBitmap(launcherIcon, intArrayOf(shortcutManager.iconMaxWidth, shortcutManager.iconMaxHeight))
                val bos = ByteArrayOutputStream()
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                defaultIcon.compress(Bitmap.CompressFormat.PNG, 100, bos)
                applicationInfoUpdater.changeMyAppIcon(context, bos.toByteArray())
                AppSeparationLog.i("$tag::run() - set default icon!")
            }
        }
    }
}
