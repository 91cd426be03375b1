/*
 * Declares how app separation config is read as a Bundle, set from a location type and package
 * lists, and removed, plus helpers that split comma-delimited strings and check package-name
 * format.
 */
package com.samsung.knox.common.util.knox

import android.os.Bundle
import com.samsung.knox.common.constant.AppLocationType

interface KnoxContainerManagerUtil {
    fun getAppSeparationConfig(): Bundle?
    fun setAppSeparationConfig(
        appSepType: AppLocationType?,
        apps: ArrayList<String>?,
        coexistentApps: ArrayList<String>?
    ): Boolean

    fun removeAppSeparationConfig(): Boolean
    fun convertStringCommaDelimitedToList(inputString: String?): List<String?>?
    fun isPackageNameValidFormat(packages: List<String?>, invalidPackages: StringBuilder): Boolean
}
