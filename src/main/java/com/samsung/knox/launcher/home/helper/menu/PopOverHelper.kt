/*
 * Supplies the activity options used to open an activity as a pop-over.
 */
package com.samsung.knox.launcher.home.helper.menu

import android.app.ActivityOptions

interface PopOverHelper {
    fun makePopoverBundle(): ActivityOptions
}
