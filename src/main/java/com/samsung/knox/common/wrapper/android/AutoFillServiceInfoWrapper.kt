/*
 * Declares a lookup of an autofill service's settings activity, which may be null.
 */
package com.samsung.knox.common.wrapper.android

import android.content.pm.ServiceInfo

interface AutoFillServiceInfoWrapper {
    fun getSettingsActivity(serviceInfo: ServiceInfo): String?
}
