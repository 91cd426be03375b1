/*
 * Interface over package and component queries and changes, mostly scoped by user id:
 * enabled-state reads and writes for apps and components, package and application info lookups,
 * cross-profile intent filters, intent resolution, and installing an existing package for a user.
 * Lookups by package name declare PackageManager.NameNotFoundException through @Throws, which
 * tells Java callers that an unknown name surfaces as that checked exception.
 */
package com.samsung.android.appseparation.common.wrapper

import android.annotation.UserIdInt
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

interface IPackageManager {
    fun setComponentEnabledSetting(
        componentName: ComponentName,
        newState: Int,
        flags: Int
    )

    fun setApplicationEnabledSetting(
        packageName: String,
        newState: Int,
        flags: Int
    )

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(packageName: String, flags: Int): PackageInfo

    /**
     * The filter applies from sourceUserId to targetUserId; clearCrossProfileIntentFilters takes
     * only the source user, so it cannot target one pair.
     */
    fun addCrossProfileIntentFilter(
        filter: IntentFilter,
        @UserIdInt sourceUserId: Int,
        @UserIdInt targetUserId: Int,
        flags: Int
    )

    /**
     * Returns an Int rather than a Boolean, so callers test a status code instead of a truth
     * value.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun installExistingPackageAsUser(
        packageName: String,
        userId: Int,
        checkPackageInfo: Boolean
    ): Int

    fun getApplicationEnabledSetting(packageName: String): Int

    fun clearCrossProfileIntentFilters(@UserIdInt sourceUserId: Int)

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(
        packageName: String,
        flags: Int
    ): ApplicationInfo

    /**
     * enableComponent and disableComponent take a user id, while setComponentEnabledSetting takes
     * a state and flags but no user.
     */
    fun enableComponent(componentName: ComponentName, userId: Int)

    fun disableComponent(componentName: ComponentName, userId: Int)

    fun getComponentEnabledSetting(componentName: ComponentName): Int

    fun isSafeMode(): Boolean

    fun queryBroadcastReceiversAsUser(
        intent: Intent,
        flags: Int,
        userId: Int
    ): MutableList<ResolveInfo>

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfoAsUser(
        packageName: String,
        flags: Int,
        @UserIdInt userId: Int
    ): PackageInfo

    /**
     * ipm is typed Any, so each implementation has to cast it itself; the Set result holds each
     * package name at most once.
     */
    fun getCurrentSystemApps(ipm: Any, userId: Int): Set<String>

    fun canResolveIntentAsUser(
        intent: Intent,
        userId: Int
    ): Boolean

    /**
     * The return type is non-null, so an implementation must yield a ResolveInfo or throw when
     * nothing resolves; canResolveIntentAsUser gives a Boolean check instead.
     */
    fun resolveActivityAsUser(
        intent: Intent,
        flags: Int,
        @UserIdInt userId: Int
    ): ResolveInfo

    fun queryIntentActivitiesAsUser(
        intent: Intent,
        flags: Int,
        @UserIdInt userId: Int
    ): MutableList<ResolveInfo>
}
