/*
 * Abstracts reading a package's ApplicationInfo for a numeric user id.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.pm.ApplicationInfo

interface SfwPmWrapper {
    fun getApplicationInfoAsUser(packageName: String, flags: Int, user : Int   ): ApplicationInfo?
}
