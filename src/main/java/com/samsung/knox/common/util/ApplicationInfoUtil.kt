/*
 * Contract for the running app's icon list, icon bytes, and display names.
 */
package com.samsung.knox.common.util

interface ApplicationInfoUtil {
    fun initIconList()
    fun getAppIcon(): ByteArray?
    fun getAppName(): String
    fun getDefaultAppName(): String
}
