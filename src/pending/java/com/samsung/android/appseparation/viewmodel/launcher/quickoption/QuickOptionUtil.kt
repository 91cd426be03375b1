/*
 * Finds where an app's icon image sits on screen, for positioning the quick-option popup.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import androidx.appcompat.widget.AppCompatImageView

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.model.data.AppIcon

class QuickOptionUtil {
    fun getIconLocation(appIcon: AppIcon) : IntArray {
        val iconLocation = IntArray(2)
        // getLocationOnScreen fills index 0 with x and index 1 with y, measured from the screen's
        // top-left corner.
        appIcon.iconView.findViewById<AppCompatImageView>(R.id.app_icon).getLocationOnScreen(iconLocation)
        return iconLocation
    }

}
