/*
 * Implements the package manager wrapper by sending each call to one of three back ends: the
 * injected public PackageManager, the reflection-based RefPackageManagerWrapper for hidden or
 * per-user calls, or the system IPackageManager from AppGlobals for installing existing packages.
 * Where the public API needs typed flag classes, the caller's Int flags are widened to Long and
 * wrapped. Some methods turn a missing value into null or an empty string, and others let
 * NameNotFoundException or RemoteException reach the caller as declared.
 */
package com.samsung.knox.common.wrapper.android

import com.samsung.android.framework.semQueryIntentActivitiesAsUser
import com.samsung.android.framework.semGetPackageInfoAsUser
import android.app.AppGlobals
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.InstallSourceInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.RemoteException
import com.samsung.knox.common.reflection.android.pm.RefPackageManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Class for Provides a Package Manager implementation to wrap API calls.
 *
 * @constructor Create empty Package manager wrapper impl
 */
internal class PackageManagerWrapperImpl : PackageManagerWrapper, KoinComponent {

    /**
     * Koin resolves both dependencies lazily, so the binding for each one must be registered
     * before the first call that uses it.
     */
    private val packageManager by inject<PackageManager>()
    private val refPackageManagerWrapper by inject<RefPackageManagerWrapper>()

    /**
     * Combines the two companion flags with a bitwise or, so 0x00004000 or 0x00400000 gives
     * 0x00404000, the install flag that installExistingPackageAsUser passes.
     */
    private fun getDefaultInstallFlag() =
        INSTALL_FULL_APP or
                INSTALL_ALL_WHITELIST_RESTRICTED_PERMISSIONS

    /**
     * Both the installer lookup and the update-owner lookup use this, so a package that is not
     * found throws NameNotFoundException out of both.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getInstallSourceInfo(packageName: String): InstallSourceInfo =
        packageManager.getInstallSourceInfo(packageName)

    override fun addCrossProfileIntentFilter(
        filter: IntentFilter,
        sourceUserId: Int,
        targetUserId: Int,
        flags: Int
    ) = refPackageManagerWrapper.addCrossProfileIntentFilter(filter, sourceUserId, targetUserId, flags)

    /**
     * A null intent skips the lookup and yields false. Otherwise resolution runs with flags 0, and
     * the result is true only when a ResolveInfo comes back.
     */
    override fun canResolveIntentAsUser(intent: Intent?, userId: Int) =
        intent?.let { refPackageManagerWrapper.resolveActivityAsUser(it, 0, userId) } != null

    override fun clearCrossProfileIntentFilters(sourceUserId: Int) =
        refPackageManagerWrapper.clearCrossProfileIntentFilters(sourceUserId)

    override fun deletePackageAsUser(packageName: String, flags: Int, userId: Int) =
        refPackageManagerWrapper.deletePackageAsUser(packageName, flags, userId)

    override fun getApplicationEnabledSetting(packageName: String) =
        packageManager.getApplicationEnabledSetting(packageName)

    /**
     * The Int flags are widened to Long for ApplicationInfoFlags.of, so a caller passing 128 sends
     * 128L. getPackageArchiveInfo, getPackageInfo and resolveActivity convert their flags the same
     * way.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfo =
        packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))

    override fun getApplicationInfoAsUser(packageName: String, flags: Int, userId: Int) =
        try {
            refPackageManagerWrapper.getApplicationInfoAsUser(packageName, flags, userId)
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package yields null instead of an exception. Other exception types from
            // the reflective call are not caught.
            null
        }

    override fun getComponentEnabledSetting(componentName: ComponentName) =
        packageManager.getComponentEnabledSetting(componentName)

    /**
     * Returns the list property of the reflective result, not the result itself, and declares
     * RemoteException from that call for callers.
     */
    @Throws(RemoteException::class)
    override fun getInstalledApplications(userId: Int): List<ApplicationInfo> =
        refPackageManagerWrapper.getInstalledApplicationsFromIPackageManager(userId).list

    /**
     * A null installing package name is returned as an empty string, so callers cannot tell an
     * absent installer from one reported as empty. getUpdateOwnerPackageName works the same way.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getInstallingPackageName(packageName: String) =
        getInstallSourceInfo(packageName).getInstallingPackageName() ?: ""

    override fun getPackageArchiveInfo(archiveFilePath: String, flags: Int) =
        packageManager.getPackageArchiveInfo(archiveFilePath, PackageManager.PackageInfoFlags.of(flags.toLong()))

    @Throws(PackageManager.NameNotFoundException::class)
    override fun getPackageInfo(packageName: String, flags: Int): PackageInfo =
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))

    @Throws(PackageManager.NameNotFoundException::class)
    override fun getPackageUidAsUser(packageName: String, userHandle: Int): Int =
        refPackageManagerWrapper.getPackageUidAsUser(packageName, userHandle)

    @Throws(PackageManager.NameNotFoundException::class)
    override fun getUpdateOwnerPackageName(packageName: String) =
        getInstallSourceInfo(packageName).getUpdateOwnerPackageName() ?: ""

    /**
     * Goes to the system IPackageManager from AppGlobals instead of the injected PackageManager.
     * It passes the combined default install flag, INSTALL_REASON_USER and null as the last
     * argument, and returns the Int result unchanged.
     */
    override fun installExistingPackageAsUser(packageName: String?, userId: Int) =
        AppGlobals.getPackageManager().installExistingPackageAsUser(
            packageName,
            userId,
            getDefaultInstallFlag(),
            PackageManager.INSTALL_REASON_USER,
            null
        )

    @Throws(PackageManager.NameNotFoundException::class)
    override fun isPackageSuspendedForUser(packageName: String, userId: Int): Boolean =
        refPackageManagerWrapper.isPackageSuspendedForUser(packageName, userId)

    override fun loadUnbadgedItemIcon(
        packageManager: PackageManager,
        packageItemInfo: PackageItemInfo,
        applicationinfo: ApplicationInfo,
        forIconContainer: Boolean,
        mode: Int
    ): Drawable? = refPackageManagerWrapper.loadUnbadgedItemIcon(packageManager, packageItemInfo, applicationinfo, forIconContainer, mode)

    /**
     * Both queries go through refQueryAsUser, which picks its target by the method name string, so
     * changing that string changes which call is made.
     */
    override fun queryBroadcastReceiversAsUser(intent: Intent, flags: Int, userId: Int): List<ResolveInfo> =
        refPackageManagerWrapper.refQueryAsUser("queryBroadcastReceiversAsUser", intent, flags, userId)

    override fun queryIntentActivitiesAsUser(intent: Intent, flags: Int, userId: Int): List<ResolveInfo> =
        refPackageManagerWrapper.refQueryAsUser("queryIntentActivitiesAsUser", intent, flags, userId)

    override fun resolveActivity(intent: Intent, flags: Int) =
        packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))

    override fun resolveActivityAsUser(intent: Intent, flags: Int, userId: Int): ResolveInfo? =
        refPackageManagerWrapper.resolveActivityAsUser(intent, flags, userId)

    /**
     * The sem calls are imported extensions on the injected PackageManager, and they take flags as
     * a plain Int without typed wrapping.
     */
    override fun semGetPackageInfoAsUser(
        packageName: String,
        flags: Int,
        userId: Int
    ): PackageInfo = packageManager.semGetPackageInfoAsUser(packageName, flags, userId)

    override fun semQueryIntentActivitiesAsUser(
        intent: Intent,
        flags: Int,
        userId: Int
    ): List<ResolveInfo> = packageManager.semQueryIntentActivitiesAsUser(intent, flags, userId)

    override fun setApplicationEnabledSetting(packageName: String, newState: Int, flags: Int) =
        packageManager.setApplicationEnabledSetting(packageName, newState, flags)

    override fun setComponentEnabledSetting(componentName: ComponentName, newState: Int, flags: Int) =
        packageManager.setComponentEnabledSetting(componentName, newState, flags)

    companion object {
        const val INSTALL_FULL_APP = 0x00004000
        const val INSTALL_ALL_WHITELIST_RESTRICTED_PERMISSIONS = 0x00400000
    }
}
