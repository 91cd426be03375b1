/*
 * Interface filling caller-supplied DisplayMetrics and returning the default Display; both are
 * nullable.
 */
package com.samsung.android.appseparation.common.wrapper

import android.util.DisplayMetrics
import android.view.Display

interface IWindowManager {
    fun getMetrics(outMetrics: DisplayMetrics?)

    fun getDefaultDisplay(): Display?
}
