/*
 * Both overloads fill a ShortcutInfo.Builder with the same intent and short label; the byte-array
 * variant also turns its bytes into an icon through the toBitmap extension and attaches extras.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.os.PersistableBundle
import com.samsung.knox.common.ext.toBitmap
import org.koin.core.component.KoinComponent

public class ShortcutInfoBuilderWrapperImpl: ShortcutInfoBuilderWrapper, KoinComponent {

    /**
     * Taken from Koin when the first shortcut is built, so the dependency graph must be ready by
     * then; the builder ties each shortcut to this context's package.
     */
    private val context: Context by lazy { getKoin().get() }

    override fun createShortcutInfo(id: String, intent: Intent, label: String, icon: Icon): ShortcutInfo {
        val builder = ShortcutInfo.Builder(context, id)

        builder.setIntent(intent)
        builder.setShortLabel(label)
        builder.setIcon(icon)
        return builder.build()
    }

    override fun createShortcutInfo(
        id: String,
        intent: Intent,
        label: String,
        bitmapData: ByteArray,
        extraBundle: PersistableBundle
    ): ShortcutInfo {

        val builder = ShortcutInfo.Builder(context, id)

        builder.setIntent(intent)
        builder.setShortLabel(label)
        builder.setIcon(getIcon(bitmapData))
        builder.setExtras(extraBundle)

        return builder.build()
    }

    /**
     * Wraps the bitmap made from the bytes in an Icon; any failure inside toBitmap propagates to
     * createShortcutInfo uncaught.
     */
    private fun getIcon(bitmapData: ByteArray): Icon {
        return Icon.createWithBitmap(bitmapData.toBitmap())
    }
}
