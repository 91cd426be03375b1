/*
 * Converts icon images between Bitmap, Drawable and PNG byte arrays, and renders drawables onto
 * bitmaps sized to the shortcut icon limits. On the byte path, byteArrayToResizeIconByteArray
 * decodes bytes into a density-aware drawable and draws it at ShortcutManager's maximum icon width
 * and height. It then turns that bitmap back into bytes through the toByteArray extension.
 * Resources and ShortcutManager both come from Koin, so Koin must be started before any of these
 * methods run.
 */
package com.samsung.knox.common.util.ui

import android.content.Context
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.samsung.knox.common.ext.toByteArray
import java.io.ByteArrayOutputStream
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class IconUtilImpl : KoinComponent, IconUtil {

    /**
     * Resolved once, on first use by byteArrayToDrawable, from the Context that Koin provides.
     */
    private val resources: Resources by lazy {
        get<Context>().resources
    }

    override fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream().apply {
            // PNG is lossless, so Android ignores the quality value of 100 for this format.
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100,
                this
            )
        }
        return baos.toByteArray()
    }

    override fun byteArrayToBitmap(byteArray: ByteArray): Bitmap{
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    override fun byteArrayToDrawable(byteArray: ByteArray): Drawable? {
        // Passing resources lets the drawable scale to the device density instead of treating the
        // bitmap as unscaled; bytes that do not decode give null.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)?.let { BitmapDrawable(resources, it) }
    }

    override fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap{
        // Filtering is on for smoother scaling, and the aspect ratio is kept only if width and
        // height are in the bitmap's own proportion.
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    override fun byteArrayToResizeIconByteArray(byteArray: ByteArray): ByteArray? {
        // Gives null when the bytes do not decode; otherwise the image is redrawn at the shortcut
        // icon size.
        return byteArrayToDrawable(byteArray)?.let { toByteArrayForAppIcon(it) }
    }

    override fun toBitmapForAppIcon(drawable: Drawable): Bitmap {
        val sm: ShortcutManager by inject()
        val maxWidth = sm.iconMaxWidth
        val maxHeight = sm.iconMaxHeight
        return Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888).also {
            // A new drawable has empty bounds and would draw nothing, so the bounds are set to the
            // whole bitmap and the image is stretched to fill it.
            drawable.setBounds(0,0, maxWidth, maxHeight)
            drawable.draw(Canvas(it))
        }
    }

    override fun toByteArrayForAppIcon(drawable: Drawable): ByteArray {
        return toBitmapForAppIcon(drawable).toByteArray()
    }
}
