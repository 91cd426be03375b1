/*
 * Declares the Secure Folder check PackageNamesUtilImpl uses to choose its container agent
 * package.
 */
package com.samsung.knox.common.util.device

interface PersonaManagerUtil {
    fun isSecureFolder(): Boolean
}
