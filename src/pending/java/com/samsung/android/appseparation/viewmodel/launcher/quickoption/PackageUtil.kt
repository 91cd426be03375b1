/*
 * Decides whether the quick menu may offer uninstall or disable for a package in a given user.
 * canDisable applies the same policy and user-restriction checks as canUninstall, then treats any
 * package that cannot be uninstalled as disableable. Both answers are stored in per-instance maps
 * keyed by package name and user handle. canDisable stores its answer only after canUninstall has
 * stored one for the same key.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.UserHandle
import android.os.UserManager
import android.util.Pair

import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.wrapper.IPackageManager
import com.samsung.android.appseparation.common.wrapper.WrapperFactory

import java.util.HashMap

class PackageUtil : IPackageUtil {
    private val tag = javaClass.simpleName

    /**
     * Keys pair the package name with the user, so the same package can get different answers for
     * different users.
     */
    private val canDisableCache = HashMap<Pair<String, UserHandle>, Boolean>()
    private var canUninstallCache = HashMap<Pair<String, UserHandle>, Boolean>()

    /**
     * Non-system apps are uninstallable unless blocked by policy or user restrictions.
     * Results are cached per package and user; lookup failures are not cached.
     */
    override fun canUninstall(context: Context, packageName: String, user: UserHandle): Boolean {
        val key = Pair(packageName, user)
        if(canUninstallCache.containsKey(key)) {
            return canUninstallCache[key] ?: false
        }
        var retValue = false
        val wrapper: IPackageManager = WrapperFactory.createPackageManager(context)
        try {
            if (checkIsPossibleUninstall(context, packageName, user)) {
                val appInfo = wrapper.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
                // Only the system flag decides here: a package whose flags include FLAG_SYSTEM
                // gives false, and a package without it gives true.
                retValue = (appInfo.flags and ( ApplicationInfo.FLAG_SYSTEM )) == 0
            }
        } catch (e: PackageManager.NameNotFoundException) {
            AppSeparationLog.e("$tag::canUninstall:$e")
            // Returns before the cache write, so a later call for the same key repeats the lookup.
            return false
        }
        canUninstallCache[key] = retValue
        return retValue
    }

    /**
     * Both checks must be false for uninstall to be possible; the policy check currently always
     * reports false, so only user restrictions can block it.
     */
    private fun checkIsPossibleUninstall(context: Context, packageName: String, user: UserHandle): Boolean {
        return !isBlockUninstallAndDisableByEDM(context, packageName) &&
                !isDisallowAppsControl(context, user)
    }

    override fun canDisable(context: Context, packageName: String, user: UserHandle): Boolean {
        val key = Pair(packageName, user)
        if(canDisableCache.containsKey(key)) {
            return canDisableCache[key] ?: false
        }
        var canDisable = false
        when {
            // These early returns skip the cache, so restricted keys are checked again on every
            // call.
            isBlockUninstallAndDisableByEDM(context, packageName) -> return canDisable
            isDisallowAppsControl(context, user) -> return canDisable
        }

        // For example, a system app makes canUninstall return false, so canDisable becomes true;
        // if the package lookup failed, canUninstall also returns false, so this gives true but is
        // not cached.
        canDisable = !canUninstall(context, packageName, user)

        // Only cache when the uninstall check itself produced a cached result
        if(canUninstallCache.containsKey(key)) {
            canDisableCache[key] = canDisable
        }
        return canDisable
    }

    private fun isDisallowAppsControl(context: Context, user: UserHandle): Boolean {
        // A missing restriction bundle counts as no restriction.
        val bundle = (context.getSystemService(Context.USER_SERVICE) as UserManager).getUserRestrictions(user)
                ?: return false
        // Either restriction alone blocks both uninstall and disable.
        return bundle.getBoolean(UserManager.DISALLOW_CONTROL_APPS, false) ||
                bundle.getBoolean(UserManager.DISALLOW_UNINSTALL_APPS, false);
    }

    private fun isBlockUninstallAndDisableByEDM(context: Context, packageName: String): Boolean {
        return false
    }
}
