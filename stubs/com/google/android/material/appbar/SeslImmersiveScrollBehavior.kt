// Stands in for the device maker's fork's Material SeslImmersiveScrollBehavior: the app bar's scroll behaviour.
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet

/**
 * Scrolls the app bar with its content exactly as [AppBarLayout.Behavior] does; the fork's
 * immersive extras (hiding the system bars along with the app bar) are not reproduced.
 */
open class SeslImmersiveScrollBehavior : AppBarLayout.Behavior {
    constructor() : super()
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
