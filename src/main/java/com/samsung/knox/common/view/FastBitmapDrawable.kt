/*
 * Draws a bitmap either at its own size or stretched to the drawable's bounds, optionally through
 * a dimming color filter. The constructors set the intrinsic size and switch to scale mode when
 * the requested width differs from the bitmap's. draw then chooses an unscaled draw at the bounds'
 * corner or a stretched draw into the bounds. Width and height serve as both intrinsic and minimum
 * size, and all drawing uses one shared Paint.
 */
package com.samsung.knox.common.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class FastBitmapDrawable(bitmap: Bitmap?) : Drawable() {
    private var disabledColorFilter: ColorFilter? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var alpha = 0xff
    private val bitmap: Bitmap?
    private var mode = MODE_NON_SCALE
    private var width = 0
    private var height = 0

    init {
        this.bitmap = bitmap
        if (bitmap != null) {
            this.height = bitmap.height
            this.width = bitmap.width
        } else {
            this.height = 0
            this.width = 0
        }
    }

    /**
     * Scale mode and the given size apply only when the bitmap's width differs from desiredSize. A
     * bitmap already that wide keeps its own width and height, even when its height differs from
     * the one given.
     */
    constructor(bitmap: Bitmap?, desiredSize: Int, height: Int) : this(bitmap) {
        if (bitmap != null && bitmap.width != desiredSize) {
            this.mode = MODE_SCALE
            this.width = desiredSize
            this.height = height
            setFilterBitmap(true)
        }
    }

    /**
     * In safe mode the bitmap is dimmed whether or not it has to be scaled.
     */
    constructor(bitmap: Bitmap?, width: Int, height: Int, isSafeMode: Boolean, isDarkTheme: Boolean) : this(bitmap) {

        if (bitmap != null && bitmap.width != width) {
            this.mode = MODE_SCALE
            this.width = width
            this.height = height
            setFilterBitmap(true)
        }
        if (isSafeMode) {
            setDisableColorFilter(isDarkTheme)
        }
    }

    /**
     * Each color channel is halved and raised by 127.5, so 0 becomes 127.5 and 255 stays 255.
     * Alpha is scaled by 0.254 in the dark theme and by 0.54 otherwise. preConcat makes this
     * matrix run before the zero-saturation one, so the dimmed result ends up gray.
     */
    private fun setDisableColorFilter(isDarkTheme: Boolean) {
        val cm = ColorMatrix()
        val am = ColorMatrix()
        am.setSaturation(0f)
        cm.array[0] = 0.5f
        cm.array[6] = 0.5f
        cm.array[12] = 0.5f
        cm.array[4] = 127.5f
        cm.array[9] = 127.5f
        cm.array[14] = 127.5f
        cm.array[18] = if (isDarkTheme) 0.254f else 0.54f
        am.preConcat(cm)
        disabledColorFilter = ColorMatrixColorFilter(am)
        paint.colorFilter = disabledColorFilter
    }

    override fun draw(canvas: Canvas) {
        bitmap?.let {
            if (it.isRecycled) {
                return
            }
            val now = bounds
            // The bitmap is drawn unscaled only in non-scale mode with bounds that exactly match
            // the intrinsic size; every other case stretches the whole bitmap into the bounds.
            if (mode == MODE_NON_SCALE && now.width() == width && now.height() == height) {
                canvas.drawBitmap(it, now.left.toFloat(), now.top.toFloat(), paint)
            } else {
                canvas.drawBitmap(it, null, now, paint)
            }
        }
    }

    override fun setFilterBitmap(filterBitmap: Boolean) {
        paint.isFilterBitmap = filterBitmap
        paint.isAntiAlias = filterBitmap
    }

    override fun getAlpha(): Int {
        return alpha
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getMinimumHeight(): Int {
        return height
    }

    override fun getMinimumWidth(): Int {
        return width
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        this.alpha = alpha
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
    }

    companion object {
        private const val MODE_NON_SCALE = 1
        private const val MODE_SCALE = 0
    }
}
