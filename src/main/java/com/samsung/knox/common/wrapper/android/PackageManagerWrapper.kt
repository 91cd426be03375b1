/*
 * Declares the package operations the rest of the code uses: lookups of application, package and
 * component state, intent resolution and queries, cross-profile intent filters, and install,
 * delete and enable changes. Most per-user variants take an explicit user id, and flags are passed
 * as plain Int values.
 */
package com.samsung.knox.common.wrapper.android

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.RemoteException

/**
 * A wrapper contains a collection of functions of android.content.pm.PackageManager.
 */
internal interface PackageManagerWrapper {
    fun addCrossProfileIntentFilter(filter: IntentFilter, sourceUserId: Int, targetUserId: Int, flags: Int)
    /**
     * Takes a nullable intent, and the implementation answers false for null instead of throwing.
     */
    fun canResolveIntentAsUser(intent: Intent?, userId: Int): Boolean
    fun clearCrossProfileIntentFilters(sourceUserId: Int)
    fun deletePackageAsUser(packageName: String, flags: Int, userId: Int)
    fun getApplicationEnabledSetting(packageName: String): Int
    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfo
    /**
     * The result is nullable because the implementation returns null when the package is not
     * found, whereas getApplicationInfo throws in that case.
     */
    fun getApplicationInfoAsUser(packageName: String, flags: Int, userId: Int): ApplicationInfo?
    fun getComponentEnabledSetting(componentName: ComponentName): Int
    @Throws(RemoteException::class)
    fun getInstalledApplications(userId: Int): List<ApplicationInfo>
    @Throws(PackageManager.NameNotFoundException::class)
    fun getInstallingPackageName(packageName: String): String
    fun getPackageArchiveInfo(archiveFilePath: String, flags: Int): PackageInfo?
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(packageName: String, flags: Int): PackageInfo
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageUidAsUser(packageName: String, userHandle: Int): Int
    @Throws(PackageManager.NameNotFoundException::class)
    fun getUpdateOwnerPackageName(packageName: String): String
    /**
     * The package name may be null and is passed on unchanged, and the Int result comes straight
     * from the system install call.
     */
    fun installExistingPackageAsUser(packageName: String?, userId: Int): Int
    @Throws(PackageManager.NameNotFoundException::class)
    fun isPackageSuspendedForUser(packageName: String, userId: Int): Boolean
    /**
     * Takes the PackageManager to use as an argument instead of relying on an injected one.
     */
    fun loadUnbadgedItemIcon(
        packageManager: PackageManager,
        packageItemInfo: PackageItemInfo,
        applicationinfo: ApplicationInfo,
        forIconContainer: Boolean,
        mode: Int
    ): Drawable?
    fun queryBroadcastReceiversAsUser(intent: Intent, flags: Int, userId: Int): List<ResolveInfo>
    fun queryIntentActivitiesAsUser(intent: Intent, flags: Int, userId: Int): List<ResolveInfo>
    fun resolveActivity(intent: Intent, flags: Int): ResolveInfo?
    fun resolveActivityAsUser(intent: Intent, flags: Int, userId: Int): ResolveInfo?
    fun semGetPackageInfoAsUser(packageName: String, flags: Int, userId: Int): PackageInfo
    fun semQueryIntentActivitiesAsUser(intent: Intent, flags: Int, userId: Int): List<ResolveInfo>
    fun setApplicationEnabledSetting(packageName: String, newState: Int, flags: Int)
    fun setComponentEnabledSetting(componentName: ComponentName, newState: Int, flags: Int)
}
