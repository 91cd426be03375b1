/*
 * Exposes the home activity's component name and class name.
 */
package com.samsung.knox.common.util

import android.content.ComponentName

interface HomeComponentUtil {
    val homeActivityComponentName: ComponentName
    val homeActivityClassName: String
}
