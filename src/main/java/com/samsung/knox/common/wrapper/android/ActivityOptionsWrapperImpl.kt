/*
 * Builds a scale-up launch animation that grows from the whole measured area of a view.
 */
package com.samsung.knox.common.wrapper.android

import android.view.View
import androidx.core.app.ActivityOptionsCompat

class ActivityOptionsWrapperImpl : ActivityOptionsWrapper {
    override fun makeScaleUpAnimation(view: View): ActivityOptionsCompat {
        val width = view.measuredWidth
        val height = view.measuredHeight
        // Starts at the view's top-left corner (0, 0) with its measured size, so an unmeasured
        // view gives a 0 by 0 start.
        return ActivityOptionsCompat.makeScaleUpAnimation(
            view,
            0,
            0,
            width,
            height,
        )
    }
}
