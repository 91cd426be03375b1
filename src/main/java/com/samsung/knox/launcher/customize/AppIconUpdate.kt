/*
 * Declares a suspending update of an application icon from optional raw bytes.
 */
package com.samsung.knox.launcher.customize

interface AppIconUpdate {
    suspend fun updateIcon(icon: ByteArray?)
}
