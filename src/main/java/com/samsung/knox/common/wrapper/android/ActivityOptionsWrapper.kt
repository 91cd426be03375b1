/*
 * Declares creating a scale-up launch animation that starts from a view.
 */
package com.samsung.knox.common.wrapper.android

import android.view.View
import androidx.core.app.ActivityOptionsCompat

interface ActivityOptionsWrapper {
    fun makeScaleUpAnimation(view: View): ActivityOptionsCompat
}
