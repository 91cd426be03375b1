/*
 * Builds a drag shadow from the dragged view's app icon child, sizing the shadow to that icon and
 * drawing only the icon.
 */
package com.samsung.knox.launcher.home.helper

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import android.widget.ImageView

import com.samsung.knox.launcher.R

class DragItemShadowBuilder constructor(view: View) : View.DragShadowBuilder(view) {
    private var appIcon: View = view

    /**
     * Replaces appIcon, which starts as the whole view, and throws if the icon child is missing.
     */
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        appIcon = getView().findViewById<ImageView>(R.id.app_icon)
            ?: throw IllegalStateException("Cannot found appIcon[R.id.app_icon]!!")

        outShadowSize.set(appIcon.width, appIcon.height)
        // The touch point is the icon centre, so a 96x80 icon gives (48, 40).
        outShadowTouchPoint.set(appIcon.width / 2, appIcon.height / 2)
    }

    override fun onDrawShadow(canvas: Canvas) {
        appIcon.draw(canvas)
    }
}
