/*
 * Picks dimension resources by a device-type name prefix and decides icon and label layout.
 * getAppropriateResourceValue resolves the prefixed dimen name and reads it as a float.
 * isVerticalIconAndLabel is true on tablets and on a fold's main display, and otherwise only when
 * not in landscape.
 */
package com.samsung.android.appseparation.common.util

import android.content.Context
import android.util.TypedValue
import android.view.View

fun View.getAppropriateResourceValue(resource: String): Float {
    val value = TypedValue()

    // The main-display flag passed on is simply the inverse of the front-display check.
    resources.getValue(resources.getIdentifier(
        getAppropriateResourceName(resource, !DisplayUtil().isFrontDisplay(context)),
        "dimen",
        context.packageName),
        value, true)
    return value.float
}

fun getAppropriateResourceName(resource: String, isMainDisplay: Boolean): String {
    var appropriateResource: String = resource

    // Tablet is checked before fold, so e.g. "icon_size" becomes "tablet_icon_size",
    // "fold_icon_size" or "fold_sub_icon_size", and stays unchanged on other devices.
    when {
        DeviceUtil().isTablet() -> {
            appropriateResource = "tablet_$appropriateResource"
        }
        (DeviceUtil().isFold() && isMainDisplay) -> {
            appropriateResource = "fold_$appropriateResource"
        }
        (DeviceUtil().isFold() && !isMainDisplay) -> {
            appropriateResource = "fold_sub_$appropriateResource"
        }
    }

    return appropriateResource
}

fun isVerticalIconAndLabel(context: Context): Boolean {
    return when {
        DeviceUtil().isTablet() -> {
            true
        }
        DeviceUtil().isFold() -> {
            if (DisplayUtil().isFrontDisplay(context)) {
                !DisplayUtil().isLandscape(context.resources)
            } else {
                true
            }
        }
        else -> !DisplayUtil().isLandscape(context.resources)
    }
}
