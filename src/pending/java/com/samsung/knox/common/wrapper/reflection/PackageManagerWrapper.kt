/*
 * Declares package manager operations addressed to a given user: resolving broadcast receivers and
 * intents, toggling components and application enabled state, managing cross-profile intent
 * filters, installing an existing package, listing system apps and loading unbadged icons.
 */
package com.samsung.knox.common.wrapper.reflection

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

interface PackageManagerWrapper {

    /**
     * The result is a nullable mutable list, so callers must handle null as well as an empty list.
     */
    fun queryBroadcastReceiversAsUser(
        intent: Intent,
        flags: Int,
        userId: Int
    ): MutableList<ResolveInfo>?

    fun enableComponent(componentName: ComponentName, userId: Int)

    fun disableComponent(componentName: ComponentName, userId: Int)

    fun getApplicationEnabledSetting(packageName: String): Int

    fun setApplicationEnabledSetting(
        packageName: String,
        newState: Int,
        flags: Int
    )

    fun addCrossProfileIntentFilter(
        filter: IntentFilter?, sourceUserId: Int, targetUserId: Int, flags: Int
    )

    fun clearCrossProfileIntentFilters(userId: Int)

    fun installExistingPackageAsUser(packageName: String, userId: Int): Int

    fun canResolveIntentAsUser(inIntent: Intent, userId: Int): Boolean

    fun getCurrentSystemApps(userId: Int): Set<String>

    /**
     * Receives the PackageManager to load from as a parameter instead of using one held by the
     * wrapper.
     */
    fun loadUnbadgedItemIcon(
        packageManager: PackageManager,
        itemInfo: PackageItemInfo,
        appInfo: ApplicationInfo,
        isMemorable: Boolean,
        userId: Int
    ): Drawable

}
