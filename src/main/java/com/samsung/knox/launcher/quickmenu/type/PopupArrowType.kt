package com.samsung.knox.launcher.quickmenu.type

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import android.graphics.Rect
import android.view.WindowInsets

import com.samsung.knox.launcher.quickmenu.interfaces.PopupPositionCalculator

enum class PopupArrowType: PopupPositionCalculator, KoinComponent {
    NONE, UP, DOWN;

    // Each arrow type resolves its own calculator, registered under a qualifier named after the entry
    val popupPositionCalculator: PopupPositionCalculator by inject(named(this))

    /**
     * The calculator is injected lazily, so a missing binding for this entry's qualifier fails on
     * the first call.
     */
    override fun getHorizontalPosition(iconBounds: Rect, windowInsets: WindowInsets?): IntArray =
        popupPositionCalculator.getHorizontalPosition(iconBounds, windowInsets)

    override fun getVerticalPosition(iconBounds: Rect, windowInsets: WindowInsets?): Int =
        popupPositionCalculator.getVerticalPosition(iconBounds, windowInsets)
}
