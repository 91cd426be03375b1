/*
 * Declares the contract for turning raw icon bytes into drawables for a given iconSize: a
 * FastBitmapDrawable that honours safe-mode and dark-mode flags, badged normal or disabled icons,
 * and disabled-shortcut bytes.
 */
package com.samsung.knox.common.helper.graphic

import android.graphics.drawable.Drawable
import com.samsung.knox.common.view.FastBitmapDrawable

interface BitmapHelper {
    fun createFastBitmapDrawable(
        byteArray: ByteArray,
        iconSize: Int,
        isSafeMode: Boolean,
        isDarkMode: Boolean,
    ): FastBitmapDrawable

    fun createIconDisableDrawable(
        byteArray: ByteArray,
        iconSize: Int,
        userBadge: Drawable,
    ): Drawable

    fun createIconDrawable(
        byteArray: ByteArray,
        iconSize: Int,
        userBadge: Drawable,
    ): Drawable

    fun createShortcutDisableByteArray(byteArray: ByteArray): ByteArray
}
