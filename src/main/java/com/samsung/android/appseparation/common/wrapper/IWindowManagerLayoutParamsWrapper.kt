/*
 * Interface of setters and matching getters for window position, size, flags, format, gravity and
 * dim amount, plus extension and private flag calls and a dim enter duration.
 */
package com.samsung.android.appseparation.common.wrapper

interface IWindowManagerLayoutParamsWrapper {
    /**
     * Flags are Int bit sets; only extension flags have a clear call here, private flags can only
     * be added.
     */
    fun semAddExtensionFlags(flags: Int)

    fun semClearExtensionFlags(flags: Int)

    fun semAddPrivateFlags(flags: Int)

    fun setX(x: Int)

    fun setY(y: Int)

    fun setFlags(flags: Int)

    fun setFormat(format: Int)

    fun setGravity(gravity: Int)

    fun setWidth(width: Int)

    fun setHeight(height: Int)

    fun setDimAmount(dimAmount: Float)

    fun semSetEnterDimDuration(enterDuration: Long)

    fun getFlags(): Int
    fun getFormat(): Int
    fun getGravity(): Int
    fun getWidth(): Int
    fun getHeight(): Int
    fun getDimAmount(): Float
    fun getX(): Int
    fun getY(): Int
}
