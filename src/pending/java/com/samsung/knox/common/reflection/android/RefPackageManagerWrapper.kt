/*
 * Declares package-manager operations that take an explicit user id: uid and application-info
 * lookups, intent queries and activity resolution, listing installed apps, deleting packages,
 * loading unbadged icons, and adding or clearing cross-profile intent filters. The declared throws
 * and nullable returns give the failure contract: a lookup may throw or return null instead of a
 * value.
 */
package com.samsung.knox.common.reflection.android

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.content.pm.ParceledListSlice
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.RemoteException

interface RefPackageManagerWrapper {

    /**
     * Throws NameNotFoundException when the package is not installed for that user.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageUidAsUser(packageName: String, userHandle: Int): Int
    /**
     * The query to run is chosen by methodName, and the result is a list rather than a nullable
     * value.
     */
    fun refQueryAsUser(methodName: String, intent: Intent, flags: Int, userId: Int): List<ResolveInfo>
    /**
     * Reads the installed apps from IPackageManager and can throw RemoteException; a null return
     * means no slice came back.
     */
    @Throws(RemoteException::class)
    fun getInstalledApplicationsFromIPackageManager(userId: Int): ParceledListSlice<ApplicationInfo>?
    fun getApplicationInfoAsUser(packageName: String, flags: Int, userId: Int): ApplicationInfo?
    fun deletePackageAsUser(packageName: String, userId: Int, flags: Int)

    /**
     * The PackageManager is passed in, so the caller chooses which instance loads the icon; a null
     * return means no icon.
     */
    fun loadUnbadgedItemIcon(packageManager: PackageManager, packageItemInfo: PackageItemInfo,
                             applicationinfo: ApplicationInfo, forIconContainer: Boolean,
                             mode: Int): Drawable?

    fun addCrossProfileIntentFilter(filter: IntentFilter,
                                           sourceUserId: Int,
                                           targetUserId: Int, flag: Int)

    /**
     * Takes a single user id, unlike addCrossProfileIntentFilter, which takes a source and a
     * target user.
     */
    fun clearCrossProfileIntentFilters(userId: Int)

    /**
     * A null return means no activity resolved for the intent in that user.
     */
    fun resolveActivityAsUser(intent: Intent,
                                     flags: Int,
                                     userId: Int): ResolveInfo?
}
