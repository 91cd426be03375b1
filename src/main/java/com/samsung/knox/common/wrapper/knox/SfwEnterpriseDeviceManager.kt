/*
 * Suspend contract for renaming an app or changing its icon, by package name; both report success.
 */
package com.samsung.knox.common.wrapper.knox

interface SfwEnterpriseDeviceManager {
    suspend fun changeApplicationIcon(packageName: String?, icon: ByteArray?): Boolean
    suspend fun changeApplicationName(packageName: String?, name: String?): Boolean
}
