/*
 * Declares bitmap creation: a blank bitmap of a given size and config, or a scaled copy.
 */
package com.samsung.knox.common.wrapper.android

import android.graphics.Bitmap

interface BitmapWrapper {
    fun createScaledBitmap(src: Bitmap, width: Int, height: Int, filter: Boolean): Bitmap
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap
}
