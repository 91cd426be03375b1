/*
 * Declares the package-manager operations the common code relies on. They cover listing system
 * apps, toggling and resolving components, checking whether a package is suspended, installed or
 * enabled, installing existing packages, and reading versions and icons. Methods that take a
 * userId act for that user.
 */
package com.samsung.knox.common.util

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

interface PackageManagerHelper {
    fun getCurrentSystemApps(userId: Int): Set<String>
    fun enableComponent(packageName: String, className: String, userId: Int)
    fun disableComponent(packageName: String, className: String, userId: Int)
    fun getResolveInfoAsUser(packageName: String, className: String, userId: Int): ResolveInfo?
    fun isPackageSuspendedForUser(packageName: String, userId: Int): Boolean
    fun isPackageInstalledAsUser(packageName: String, userId: Int): Boolean
    /**
     * Returns an integer result from the install call rather than a Boolean.
     */
    fun installExistingPackageAsUser(packageName: String, userId: Int): Int
    fun installDefaultPackages(packageNames: Iterable<String>)
    fun isEnabledPackage(packageName: String): Boolean
    fun isSystemApp(packageName: String, userId: Int): Boolean
    fun isSystemApp(packageName: String): Boolean
    fun getContactsPackageName(): String
    fun getVersion(packageName: String): String
    /**
     * The caller supplies the PackageManager that is used for the activity's icon.
     */
    fun getByteArrayIcon(
        packageManager: PackageManager,
        activityInfo: ActivityInfo
    ): ByteArray
}
