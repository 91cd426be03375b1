/*
 * Declares package manager operations that take an explicit user id, covering queries, package
 * state, icons, deletion and cross-profile intent filters for a given user.
 */
package com.samsung.knox.common.reflection.android.pm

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
    fun refQueryAsUser(methodName: String, intent: Intent, flags: Int, userId: Int): List<ResolveInfo>

    /**
     * The annotation lets Java callers see that RemoteException, the binder call failure type, may
     * be thrown.
     */
    @Throws(RemoteException::class)
    fun getInstalledApplicationsFromIPackageManager(userId: Int): ParceledListSlice<ApplicationInfo>

    /**
     * Java callers must handle NameNotFoundException for a package that is not found.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun isPackageSuspendedForUser(packageName: String, userId: Int): Boolean

    /**
     * The nullable result means callers must handle a null ApplicationInfo.
     */
    fun getApplicationInfoAsUser(packageName: String, flags: Int, userId: Int): ApplicationInfo?

    fun loadUnbadgedItemIcon(packageManager: PackageManager, packageItemInfo: PackageItemInfo, applicationinfo: ApplicationInfo?, forIconContainer: Boolean, mode: Int): Drawable?

    fun deletePackageAsUser(packageName: String, flags: Int, userId: Int)

    /**
     * Callers must handle a null ResolveInfo.
     */
    fun resolveActivityAsUser(intent: Intent, flags: Int, userId: Int): ResolveInfo?

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageUidAsUser(packageName: String, userHandle: Int): Int

    /**
     * The filter is given a source user and a target user, while clearCrossProfileIntentFilters
     * below takes only a source user.
     */
    fun addCrossProfileIntentFilter(filter: IntentFilter, sourceUserId: Int, targetUserId: Int, flags: Int)

    fun clearCrossProfileIntentFilters(sourceUserId: Int)
}
