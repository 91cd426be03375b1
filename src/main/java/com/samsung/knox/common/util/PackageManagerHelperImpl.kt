/*
 * Answers package-manager questions and makes component and install changes for a given package
 * and user, behind the PackageManagerHelper interface. Every collaborator is injected lazily
 * through Koin. Outcomes and failures go to a shared history log instead of being thrown, so most
 * methods return a fallback value (false, null or a possibly empty set) when a platform call
 * fails. Calls aimed at another user either pass the user id through to the wrapper or, for
 * component enable and disable, go through the cross-profile caller. The contacts package name is
 * resolved once and then cached for the life of the instance.
 */
package com.samsung.knox.common.util

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageManager
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.RemoteException

import com.samsung.android.feature.SemCscFeature
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.ext.getIcon
import com.samsung.knox.common.provider.CommonCrossProfileCaller
import com.samsung.knox.common.util.ui.IconUtil
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.common.wrapper.samsung.FloatingFeatureWrapper
import com.samsung.android.framework.semGetMyUserId
import com.samsung.android.framework.semGetPackageInfoAsUser
import com.samsung.android.framework.semQueryIntentActivitiesAsUser

class PackageManagerHelperImpl : PackageManagerHelper, KoinComponent {
    private val tag = "PackageManagerHelperImpl"
    /**
     * Each dependency is resolved by Koin on first access, not at construction; the history log is
     * looked up with the "applicationHistory" qualifier, so a different History binding is not
     * used here.
     */
    private val history by inject<History>(StringQualifier("applicationHistory"))
    private val context by inject<Context>()
    private val floatingFeatureWrapper by inject<FloatingFeatureWrapper>()
    private val packageManagerWrapper by inject<PackageManagerWrapper>()
    private val iPackageManager by inject<IPackageManager>()
    private val packageManager by inject<PackageManager>()
    private val crossProfileCaller by inject<CommonCrossProfileCaller>()
    private val packageVersion by inject<PackageVersion>()
    private val iconUtil by inject<IconUtil>()
    private val debugFeature by inject<DebugFeature>()

    /**
     * check whether the package is System app or not
     * FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
     * @return : true = System app / false if the package is not installed
     */
    override fun isSystemApp(packageName: String): Boolean {
        return try {
            // Checks the calling user's installation only; a missing package raises
            // NameNotFoundException, which is logged and reported as not a system app.
            val packageInfo = packageManagerWrapper.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            isSystemApp(packageInfo)
        } catch (exception: PackageManager.NameNotFoundException) {
            history.e(tag, "Package is not installed: $exception")
            false
        }
    }

    /**
     * check whether the package is System app or not
     * FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP
     * @return : true = System app / false if the package is not installed
     */
    override fun isSystemApp(packageName: String, userId: Int): Boolean {
        return try {
            // The per-user lookup can also report absence as null, so both the null return and
            // NameNotFoundException lead to false.
            val packageInfo = getApplicationInfo(packageName, userId) ?: return false
            isSystemApp(packageInfo)
        } catch (exception: PackageManager.NameNotFoundException) {
            history.e(tag, "Package is not installed: $exception")
            false
        }
    }

    private fun isSystemApp(appInfo: ApplicationInfo): Boolean {
        // A package counts as a system app when either flag is set; for example, flags carrying
        // only FLAG_UPDATED_SYSTEM_APP still yield true, and an app with neither flag yields
        // false.
        val isFlagSystem = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        val isFlagUpdatedSystemApp = (appInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
        history.i(tag, "appInfo=$appInfo, isFlagSystem=$isFlagSystem, isFlagUpdatedSystemApp=$isFlagUpdatedSystemApp")
        return (isFlagSystem or isFlagUpdatedSystemApp)
    }

    /**
     * Resolved on the first call and then reused, so later changes to the feature values are not
     * seen until a new instance is created.
     */
    private val cachedContactsPackageName: String by lazy { resolveContactsPackageName() }

    override fun getContactsPackageName(): String = cachedContactsPackageName

    private fun resolveContactsPackageName(): String {
        val PACKAGE_NAME_BY_FLOATING_FEATURE = "com.android.contacts"
        val SEC_FLOATING_FEATURE_CONTACTS_CONFIG_PACKAGE_NAME =
            "SEC_FLOATING_FEATURE_CONTACTS_CONFIG_PACKAGE_NAME"
        val SEC_FLOATING_FEATURE_CSC_PACKAGE_NAME =  "CscFeature_Contact_ReplacePackageAs"

        // The floating feature value is read first, and the CSC feature is consulted only when
        // that value equals the default contacts package.
        var contactsPackageName =
            floatingFeatureWrapper.getString(
                SEC_FLOATING_FEATURE_CONTACTS_CONFIG_PACKAGE_NAME
            )

        // For example, a floating feature value of "com.android.contacts" with a CSC value of
        // "x.contacts" yields "x.contacts"; if the floating feature names any other package, that
        // name is used as is.
        if (PACKAGE_NAME_BY_FLOATING_FEATURE == contactsPackageName) {
            val semCscFeature = SemCscFeature.getInstance()
            contactsPackageName =
                semCscFeature.getString(SEC_FLOATING_FEATURE_CSC_PACKAGE_NAME)
        }

        history.d(tag, "getContactsPackageName[$contactsPackageName]")

        // If the lookup produced nothing, for instance because the CSC feature held no value, the
        // default package name is returned, so callers never get an empty result.
        if (contactsPackageName.isEmpty()) {
            contactsPackageName = "com.android.contacts"
        }

        return contactsPackageName
    }

    /**
     * get ApplicationInfo of the package for the given user
     * @return : ApplicationInfo not exist? => returns null
     */
    private fun getApplicationInfo(packageName: String, userId: Int): ApplicationInfo? {
        // Uses the wrapper's per-user call with GET_META_DATA, the same flag as the
        // single-argument isSystemApp path.
        return packageManagerWrapper.getApplicationInfoAsUser(packageName, PackageManager.GET_META_DATA, userId)
    }

    // icon mask passed to loadUnbadgedItemIcon()
    private val iconMask: Int
        get() = 48

    /**
     * access a package's loadUnbadgedItemIcon()
     * @return : null => fails
     */
    private fun getUnbadgedIcon(packageManager: PackageManager, activityInfo: ActivityInfo): Drawable? {
        return try {
            val appInfo = activityInfo.applicationInfo
            // The activity's own applicationInfo is passed alongside it; any exception is logged
            // and turned into null so getByteArrayIcon can fall back.
            packageManagerWrapper.loadUnbadgedItemIcon(
                packageManager,
                activityInfo,
                appInfo,
                true,
                iconMask
            )
        } catch (ex: Exception) {
            history.e(tag, "getUnbadgedIcon() - occur Exception[" + ex.message + "], packageName[" + activityInfo.packageName + "]")
            null
        }
    }

    override fun getByteArrayIcon(packageManager: PackageManager, activityInfo: ActivityInfo): ByteArray {
        val packageName: String = activityInfo.packageName
        // Falls back to the activity's regular icon when the unbadged load returns null.
        val icon = getUnbadgedIcon(packageManager, activityInfo) ?: activityInfo.getIcon(context, packageManager)
        return toByteArrayForAppIcon(icon, packageName)
    }

    private fun toByteArrayForAppIcon(iconDrawable: Drawable, packageName: String): ByteArray {
        val ret = iconUtil.toByteArrayForAppIcon(iconDrawable)
        // A result of one byte or fewer is treated as a failed conversion and logged, but it is
        // still returned unchanged to the caller.
        if (ret.size <= 1) {
            history.e(tag, "getBitmapArray() - bitmap data is error!, packageName[" + packageName + "]")
        }
        return ret
    }

    /**
     * disable Component
     *
     * Uses the cross profile caller when userId is not the current user.
     */
    override fun disableComponent(packageName: String, className: String, userId: Int) {
        // The running process's user id decides the path: a different target user is handled by
        // the cross-profile caller, and the method returns without touching the local package
        // manager.
        val currentUserId = get<UserHandleWrapper>().semGetMyUserId()
        history.d(tag, "disableComponent() userId[" + userId + "] currentUserId[" + currentUserId + "]")

        if (userId != currentUserId) {
            history.d(tag, "disableComponent() by crossProfileCaller")
            crossProfileCaller.setComponentEnabledSetting(
                packageName,
                className,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                userId
            )
            return
        }

        val comp = ComponentName(packageName, className)
        try {
            // DONT_KILL_APP keeps the package's process running while the component state changes;
            // RemoteException, SecurityException and IllegalArgumentException are logged and not
            // rethrown, and the last is logged as the component not being installed.
            packageManagerWrapper.setComponentEnabledSetting(
                comp,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: RemoteException) {
            history.e(tag, "Exception : " + e.message)
        } catch (e: SecurityException) {
            history.e(tag, "Exception : " + e.message)
        } catch (e: IllegalArgumentException) {
            history.e(tag, "component :" + className + " is not installed. ")
        }
    }

    /**
     * enable Component
     *
     * Uses the cross profile caller when userId is not the current user.
     */
    override fun enableComponent(packageName: String, className: String, userId: Int) {
        val currentUserId = get<UserHandleWrapper>().semGetMyUserId()
        history.d(tag, "enableComponent() userId[" + userId + "] currentUserId[" + currentUserId + "]")

        // Same routing as disableComponent, but with the ENABLED state.
        if (userId != currentUserId) {
            history.d(tag, "enableComponent() by crossProfileCaller")
            crossProfileCaller.setComponentEnabledSetting(
                packageName,
                className,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                userId
            )
            return
        }

        val comp = ComponentName(packageName, className)
        try {
            packageManagerWrapper.setComponentEnabledSetting(
                comp,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } catch (e: Exception) {
            // Any exception from the local call is logged and its stack trace printed; the caller
            // gets no signal that the change failed.
            history.d(tag, "enableComponent failed. pkg : $packageName component : $comp ${e.message}")
            e.printStackTrace()
        }
    }




    /**
     * installPackage for only user
     */
    override fun installExistingPackageAsUser(packageName: String, userId: Int): Int {
        // Returns the wrapper's result code unchanged; unlike installDefaultPackages, no installed
        // check is made first.
        return packageManagerWrapper.installExistingPackageAsUser(packageName, userId)
    }

    /**
     * get System apps which are currently installed
     */
    override fun getCurrentSystemApps(userId: Int): Set<String> {
        // A HashSet, so a package name reported twice is kept once.
        val systemApps: MutableSet<String> = HashSet()
        try {
            val apps: List<ApplicationInfo> =
                packageManagerWrapper.getInstalledApplications(userId)

            for (app in apps) {
                // Only FLAG_SYSTEM is tested here, whereas isSystemApp also accepts
                // FLAG_UPDATED_SYSTEM_APP.
                if ((app.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                    systemApps.add(app.packageName)
                }
            }
        } catch (e: RemoteException) {
            // On a RemoteException the packages collected so far, possibly none, are returned.
            e.printStackTrace()
        }
        return systemApps
    }

    override fun installDefaultPackages(packageNames: Iterable<String>) {
        // Does nothing in user 0; in any other user, each package that is present in user 0 but
        // not yet in the current user is installed into the current user from the existing copy.
        val currentUserId = get<UserHandleWrapper>().semGetMyUserId()
        // user 0 is the owner user
        if (currentUserId != 0) {
            for (packageName in packageNames) {
                try {
                    // For example, in user 10 a package installed in user 0 and absent from user
                    // 10 passes both checks and is installed for user 10; one missing from user 0,
                    // or already present in user 10, is skipped.
                    if (!isPackageInstalledAsUser(packageName, 0)) {
                        history.i(tag, "installDefaultPackages() - packageName[$packageName] is not installed in SEM_USER_OWNER ")
                        continue
                    }
                    if (isPackageInstalledAsUser(packageName, currentUserId)) {
                        history.v(tag, "installDefaultPackages() - packageName[$packageName] is already installed")
                        continue
                    }
                    val installExistingPackageResult = packageManagerWrapper.installExistingPackageAsUser(packageName, currentUserId)
                    history.i(tag, "installDefaultPackages() - packageName[$packageName] install result[$installExistingPackageResult]")
                } catch (ex: Exception) {
                    // A failure for one package is logged and the loop moves on to the next
                    // package.
                    history.i(tag, "installDefaultPackages() - packageName[$packageName], occurException[" + ex.message + "]")
                }
            }
        }
    }

    override fun isEnabledPackage(packageName: String): Boolean {
        try {
            // Uses the context's package manager rather than the injected one, so the setting is
            // read for the calling user.
            val packageManager: PackageManager = context.getPackageManager()
            val appEnabledState: Int = packageManager.getApplicationEnabledSetting(packageName)
            // Any state other than DISABLED and DISABLED_USER counts as enabled, so
            // COMPONENT_ENABLED_STATE_DEFAULT returns true.
            if (appEnabledState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && appEnabledState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return true
            }
        } catch (e: Exception) {
            history.e(tag, "Exception occurred in isEnabledPackage(): " + e.message)
            // An exception, such as the one thrown for an unknown package, is reported as enabled.
            return true
        }
        return false
    }

    override fun getVersion(packageName: String): String {
        // Delegates to the injected PackageVersion.
        return packageVersion.getVersion(packageName)
    }

    override fun getResolveInfoAsUser(packageName: String, className: String, userId: Int): ResolveInfo? {
        // The Intent comes from Koin and is given MAIN, LAUNCHER and an explicit component, so the
        // query can match only that one launcher activity.
        val intent = get<Intent>()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)

        intent.component = ComponentName(packageName, className)
        val pm: PackageManager = context.getPackageManager()
        val resolveInfo = pm.semQueryIntentActivitiesAsUser(intent, 0, userId)
        // Returns the first match, or null when the component is not a launcher activity for that
        // user or is not installed there.
        if (resolveInfo.isEmpty()) {
            return null
        }
        return resolveInfo[0]
    }

    override fun isPackageInstalledAsUser(packageName: String, userId: Int): Boolean{
        if (packageName == null) {
            return false
        }
        return try {
            // Flags 0 are enough because only whether the lookup succeeds matters; the returned
            // info is discarded.
            packageManagerWrapper.semGetPackageInfoAsUser(packageName,0, userId)
            true
        }catch (e: PackageManager.NameNotFoundException){
            // NameNotFoundException is the usual not-installed answer and is not logged; other
            // exceptions are logged and also reported as false.
            false
        }catch (e: Exception){
            history.e(tag,"exception occurs. isPackageInstalledAsUser() "+e.message)
            false
        }
    }

    override fun isPackageSuspendedForUser(packageName : String, userId: Int): Boolean {
        // When the debug feature is off, every package is reported as not suspended without
        // querying the platform.
        if (!debugFeature.enableDigitalWellbeing) {
            history.i(tag, "DebugFeature.enableDigitalWellbeing() is Disabled return false")
            return false
        }
        return try {
            packageManagerWrapper.isPackageSuspendedForUser(packageName, userId)
        } catch (e: PackageManager.NameNotFoundException) {
            // A package unknown for that user is logged and reported as not suspended.
            history.w(tag, "isPackageSuspendedForUser() - packageName[" + packageName + "], occurException[" + e.message + "]")
            false
        }
    }
}
