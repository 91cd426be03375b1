/*
 * Creates basic activity options and applies the platform's pop-over settings to them, so an
 * activity started with the returned options can be shown as a pop-over.
 */
package com.samsung.knox.launcher.home.helper.menu

import android.app.ActivityOptions
import android.graphics.Point
import com.samsung.android.framework.semSetPopOverOptions
import org.koin.core.component.KoinComponent

class PopOverHelperImpl: PopOverHelper, KoinComponent {
    override fun makePopoverBundle(): ActivityOptions {
        with(ActivityOptions.makeBasic()) convert@{
            // Every argument array holds two entries, and the two entries are identical in each
            // array.
            semSetPopOverOptions(
                intArrayOf(360, 360),
                intArrayOf(731, 731),
                arrayOf(Point(0, 0), Point(0, 0)),
                intArrayOf(33, 33)
            )
            return this
        }
    }
}
