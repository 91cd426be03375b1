/*
 * Declares cross-profile operations to complete provisioning for a user and set a component's
 * enabled state there.
 */
package com.samsung.knox.common.provider

import android.os.Bundle

interface CommonCrossProfileCaller {
    fun completeProvisioning(userId: Int): Bundle

    fun setComponentEnabledSetting(packageName: String, className: String, newState: Int, userId: Int)
}
