/*
 * Builds a new Canvas that draws into the supplied bitmap, which must be mutable or the
 * constructor throws.
 */
package com.samsung.knox.common.wrapper.android

import android.graphics.Bitmap
import android.graphics.Canvas

class CanvasWrapperImpl : CanvasWrapper {
    override fun createCanvas(bitmap: Bitmap): Canvas =
        Canvas(bitmap)
}
