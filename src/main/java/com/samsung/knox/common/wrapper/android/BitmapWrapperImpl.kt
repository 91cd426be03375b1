/*
 * Passes bitmap scaling and creation straight to the static Bitmap factory methods.
 */
package com.samsung.knox.common.wrapper.android

import android.graphics.Bitmap

class BitmapWrapperImpl : BitmapWrapper {
    /**
     * When filter is true, the scaling uses bilinear filtering.
     */
    override fun createScaledBitmap(src: Bitmap, width: Int, height: Int, filter: Boolean): Bitmap =
        Bitmap.createScaledBitmap(src, width, height, filter)

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)
}
