/*
 * Adapts a WindowManager.LayoutParams to IWindowManagerLayoutParamsWrapper, so callers can change
 * window layout through the interface instead of the platform type. Every property reads and
 * writes the wrapped object directly, so changes show up in that same LayoutParams instance. The
 * sem methods pass flag and dim-duration changes through to it unchanged.
 */
package com.samsung.android.appseparation.common.wrapper

import android.view.WindowManager

class WindowManagerLayoutParamsWrapper(private val layoutParams: WindowManager.LayoutParams) : IWindowManagerLayoutParamsWrapper {

    override var dimAmount: Float
        get() = layoutParams.dimAmount
        set(value) { layoutParams.dimAmount = value }

    override var flags: Int
        get() = layoutParams.flags
        set(value) { layoutParams.flags = value }

    override var width: Int
        get() = layoutParams.width
        set(value) {layoutParams.width = value }

    override var height: Int
        get() = layoutParams.height
        set(value) { layoutParams.height = value }

    override var format: Int
        get() = layoutParams.format
        set(value) { layoutParams.format = value }

    override var gravity: Int
        get() = layoutParams.gravity
        set(value) { layoutParams.gravity = value }

    override var x: Int
        get() = layoutParams.x
        set(value) { layoutParams.x = value }

    override var y: Int
        get() = layoutParams.y
        set(value) { layoutParams.y = value }

    override fun semAddPrivateFlags(flags: Int) = layoutParams.semAddPrivateFlags(flags)

    override fun semAddExtensionFlags(flags: Int) = layoutParams.semAddExtensionFlags(flags)

    override fun semClearExtensionFlags(flags: Int) = layoutParams.semClearExtensionFlags(flags)

    override fun semSetEnterDimDuration(enterDuration: Long) = layoutParams.semSetEnterDimDuration(enterDuration)

    /**
     * Returns the same wrapped instance, so edits made through this wrapper are already in it.
     */
    fun getLayoutParams() = layoutParams
}
