/*
 * Callback through which a dragging state reports each new icon position.
 */
package com.samsung.android.appseparation.viewmodel.launcher.state

import android.graphics.PointF

interface DragEventListener {
    fun drag(iconPosition: PointF)
}
