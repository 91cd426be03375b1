/*
 * Declares conversions among Drawable, Bitmap and ByteArray for app icons, plus bitmap resizing.
 * Only the two operations that turn bytes into a resized icon array or a Drawable may return null.
 */
package com.samsung.knox.common.util.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface IconUtil {
    fun resizeBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap
    fun toByteArrayForAppIcon(drawable: Drawable): ByteArray
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray
    fun byteArrayToResizeIconByteArray(byteArray: ByteArray): ByteArray?
    fun byteArrayToBitmap(byteArray: ByteArray): Bitmap
    fun byteArrayToDrawable(byteArray: ByteArray): Drawable?
    fun toBitmapForAppIcon(drawable: Drawable): Bitmap
}
