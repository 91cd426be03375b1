/*
 * Routes package-manager and cross-profile operations through one object and logs each call to
 * ProvisioningHistory. Public PackageManager methods are called directly. Per-user variants
 * (install, resolve, query, package info, cross-profile filters) are looked up by name on
 * PackageManager with reflection, made accessible and invoked on the context's instance.
 * Reflection failures are never thrown to the caller: the exception, or the exception it wraps, is
 * recorded in AppSeparationDump and a fallback such as -1, null, false or an empty list is
 * returned. Component enable and disable go through the binder IPackageManager from AppGlobals
 * instead, always with DONT_KILL_APP, and system-app listing takes a caller-supplied
 * IPackageManager.
 */
package com.samsung.android.appseparation.common.wrapper

import android.app.AppGlobals
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ParceledListSlice
import android.content.pm.ResolveInfo
import android.os.RemoteException
import androidx.annotation.UserIdInt
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import java.lang.reflect.InvocationTargetException
import java.util.HashSet

/**
 * Keeps only the PackageManager taken once from the constructor's context. Every method that is
 * not handed an IPackageManager works on that one instance.
 */
class PackageManagerWrapper(context: Context) : IPackageManager {
    /**
     * Class simple name, put in front of every log line so entries read as
     * PackageManagerWrapper::method().
     */
    private val tag = javaClass.simpleName
    private val packageManager: PackageManager = context.packageManager

    /**
     * Returns the Int result of installExistingPackageAsUser(String, int) for userId, 1 from the
     * pre-check below, or -1 when the reflective lookup or call fails. With checkPackageInfo false
     * or a null packageName the check is skipped and the call goes straight through. Example:
     * checkPackageInfo true and an unknown name returns 1 after one error log line.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun installExistingPackageAsUser(
        packageName: String?,
        @UserIdInt userId: Int,
        checkPackageInfo: Boolean
    ): Int {
        // The pre-check asks only this context's PackageManager, with flags 0, whether the package
        // exists.
        if (checkPackageInfo && packageName != null) {
            try {
                packageManager.getApplicationInfo(packageName, 0)
            } catch (ex: PackageManager.NameNotFoundException) {
                // A missing package is reported as success without calling the installation api.
                ProvisioningHistory.e(
                    tag + "::installExistingPackageAsUser() - userId[" + userId
                            + "], packageName[" + packageName + "] doesn't exist, but continue by 'continueNameNotFoundException' option"
                )
                return 1
            }
        }
        try {
            // The method is found by its exact signature (String, primitive int). A different
            // signature surfaces as NoSuchMethodException, which is caught below and ends in -1.
            val retVal = Class.forName(PackageManager::class.java.name)
                .getDeclaredMethod(
                    "installExistingPackageAsUser",
                    String::class.java,
                    Int::class.javaPrimitiveType
                )
                .apply {
                    isAccessible = true
                }
                .run {
                    invoke(
                        packageManager,
                        packageName,
                        userId
                    )
                } as Int
            // Logged only after a completed call, so a failure leaves no info line, only the dump
            // entry.
            ProvisioningHistory.i(
                "${tag}::installExistingPackageAsUser() - packageName[$packageName]," +
                        " userId[$userId], checkPackageInfo[$checkPackageInfo]," +
                        " retVal[$retVal]"
            )
            return retVal
        } catch (e: InvocationTargetException) {
            // invoke wraps the platform's own exception, so the underlying cause is unwrapped
            // before it is recorded.
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        // Reached only after a caught reflection failure; the caller sees -1 and no exception.
        return -1
    }

    /**
     * Passes straight to the public API and logs the result. Nothing is caught here, so any
     * exception from PackageManager reaches the caller.
     */
    override fun getApplicationEnabledSetting(packageName: String): Int {
        val retVal = packageManager.getApplicationEnabledSetting(packageName)
        ProvisioningHistory.i(
            tag + "::getComponentEnabledSetting() - packageName[" + packageName
                    + "], retVal[" + retVal + "]"
        )
        return retVal
    }

    /**
     * Logs before delegating, so the request is recorded even if the platform call throws.
     */
    override fun setApplicationEnabledSetting(
        packageName: String,
        newState: Int,
        flags: Int
    ) {
        ProvisioningHistory.i(
            tag + "::setApplicationEnabledSetting() - packageName[" + packageName
                    + "], newState[" + newState + "], flags[" + flags + "]"
        )
        packageManager.setApplicationEnabledSetting(packageName, newState, flags)
    }

    /**
     * Direct pass-through on the context's PackageManager; the result is logged before it is
     * returned.
     */
    override fun getComponentEnabledSetting(componentName: ComponentName): Int {
        val retVal = packageManager.getComponentEnabledSetting(componentName)
        ProvisioningHistory.i(
            tag + "::getComponentEnabledSetting() - componentName[" + componentName
                    + "], retVal[" + retVal + "]"
        )
        return retVal
    }

    /**
     * Same order as setApplicationEnabledSetting: log first, then delegate on the context's
     * PackageManager.
     */
    override fun setComponentEnabledSetting(
        componentName: ComponentName,
        newState: Int,
        flags: Int
    ) {
        ProvisioningHistory.i(
            tag + "::setComponentEnabledSetting() - componentName[" + componentName
                    + "], newState[" + newState + "], flags[" + flags + "]"
        )
        packageManager.setComponentEnabledSetting(componentName, newState, flags)
    }

    /**
     * Calls PackageManager.addCrossProfileIntentFilter(IntentFilter, int, int, int) by reflection
     * so that intents matching the filter in sourceUserId can resolve in targetUserId. The request
     * is logged before the call, so it appears in history even when the call fails. Failures are
     * only recorded in the dump; nothing is returned.
     */
    override fun addCrossProfileIntentFilter(
        filter: IntentFilter,
        @UserIdInt sourceUserId: Int,
        @UserIdInt targetUserId: Int,
        flags: Int
    ) {
        try {
            ProvisioningHistory.i(
                tag + "::addCrossProfileIntentFilter() - filter[" + filter
                        + "], sourceUserId[" + sourceUserId + "], targetUserId["
                        + targetUserId + "], flags[" + flags + "]"
            )
            Class.forName(PackageManager::class.java.name)
                .getDeclaredMethod(
                    "addCrossProfileIntentFilter",
                    IntentFilter::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                .apply {
                    isAccessible = true
                }
                .run {
                    invoke(
                        packageManager,
                        filter,
                        sourceUserId,
                        targetUserId,
                        flags
                    )
                }
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    /**
     * Calls clearCrossProfileIntentFilters(int) by reflection for sourceUserId. Unlike
     * addCrossProfileIntentFilter, the log line is written only after the call returns, so a
     * failure leaves only the dump entry.
     */
    override fun clearCrossProfileIntentFilters(
        @UserIdInt sourceUserId: Int
    ) {
        try {
            Class.forName(PackageManager::class.java.name)
                .getDeclaredMethod(
                    "clearCrossProfileIntentFilters",
                    Int::class.javaPrimitiveType
                )
                .apply {
                    isAccessible = true
                }
                .run {
                    invoke(
                        packageManager,
                        sourceUserId
                    )
                }
            ProvisioningHistory.i(
                tag + "::clearCrossProfileIntentFilters() - sourceUserId["
                        + sourceUserId + "]"
            )
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    /**
     * Resolves the intent for userId through resolveActivityAsUser(Intent, int, int) and logs the
     * ResolveInfo, which may be null when nothing matches. A reflection failure also returns null,
     * so a null result does not tell a failed call from no match.
     */
    override fun resolveActivityAsUser(
        intent: Intent,
        flags: Int,
        @UserIdInt userId: Int
    ): ResolveInfo? {
        try {
            val ri = Class.forName(PackageManager::class.java.name)
                .getDeclaredMethod(
                    "resolveActivityAsUser",
                    Intent::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                .apply {
                    isAccessible = true
                }
                .run {
                    invoke(
                        packageManager,
                        intent,
                        flags,
                        userId
                    )
                } as ResolveInfo?

            ProvisioningHistory.i(
                tag + "::resolveActivityAsUser() - intent[" + intent + "], flags["
                        + flags + "], userId[" + userId + "], resolveInfo[" + ri + "]"
            )
            return ri
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        return null
    }

    /**
     * True only for a non-null intent that resolves to an activity for userId with flags 0. A null
     * intent short-circuits to false without any call, and a failed reflective call also reads as
     * false.
     */
    override fun canResolveIntentAsUser(
        intent: Intent?,
        @UserIdInt userId: Int
    ): Boolean {
        return intent != null && resolveActivityAsUser(intent, 0, userId) != null
    }

    /**
     * Fetches PackageInfo for userId through getPackageInfoAsUser(String, int, int) by reflection.
     * When the platform does not find the package, its exception arrives wrapped in
     * InvocationTargetException, is recorded in the dump, and the method returns null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getPackageInfoAsUser(
        packageName: String,
        flags: Int,
        @UserIdInt userId: Int
    ): PackageInfo? {
        try {
            return Class.forName(PackageManager::class.java.name)
                .getDeclaredMethod(
                    "getPackageInfoAsUser",
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                .apply {
                    isAccessible = true
                }
                .run {
                    invoke(
                        packageManager,
                        packageName,
                        flags,
                        userId
                    )
                } as PackageInfo
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        return null
    }

    /**
     * Collects the names of applications installed for userId whose flags include FLAG_SYSTEM, as
     * listed by the given IPackageManager. An argument that is not an
     * android.content.pm.IPackageManager yields an empty set without any call. A RemoteException,
     * including the one raised when the reflective listing fails, is logged. An empty set is then
     * returned, because the list is fetched before iteration starts.
     */
    override fun getCurrentSystemApps(
        ipm: Any,
        @UserIdInt userId: Int
    ): Set<String> {
        val currentSystemApps: MutableSet<String> = HashSet()
        if (ipm is android.content.pm.IPackageManager) {
            try {
                for (ai in getInstalledApplications(ipm, userId)) {
                    // Example: flags 0x81 contains the FLAG_SYSTEM bit 0x1, so the package is
                    // kept; flags 0x80 lacks that bit and is skipped.
                    val foundSystemAppSpec = (ai.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    if (foundSystemAppSpec) {
                        currentSystemApps.add(ai.packageName)
                    }
                }
            } catch (neverThrown: RemoteException) {
                // Shouldn't happen.
                ProvisioningHistory.e(
                    tag + "::getCurrentSystemApps() - This should not happen. exception["
                            + neverThrown + "]"
                )
            }
        }
        return currentSystemApps
    }

    /**
     * Unwraps the ParceledListSlice into its plain list. A failed lookup never reaches this point,
     * because the inner call throws RemoteException instead.
     */
    @Throws(RemoteException::class)
    private fun getInstalledApplications(
        ipm: android.content.pm.IPackageManager,
        userId: Int
    ): List<ApplicationInfo> {
        val appList = getInstalledApplicationsFromIPackageManager(
            ipm, userId
        )
        return appList.list
    }

    /**
     * Calls IPackageManager.getInstalledApplications by reflection, using the (long, int) overload
     * when ProvisioningUtil.overTOS is set and (int, int) otherwise. The same flag constant is
     * passed as a Long or an Int to match the chosen overload. Every reflection failure is
     * recorded in the dump and then turned into RemoteException, so callers handle a single
     * exception type.
     */
    @Throws(RemoteException::class)
    private fun getInstalledApplicationsFromIPackageManager(
        ipm: android.content.pm.IPackageManager,
        userId: Int
    ): ParceledListSlice<ApplicationInfo> {
        try {
            val method = Class.forName(android.content.pm.IPackageManager::class.java.name)
                .run {
                    // The lookup here and the invoke below test the same flag, so the boxed
                    // argument type always matches the overload found.
                    if (ProvisioningUtil.overTOS) {
                        getDeclaredMethod(
                            "getInstalledApplications",
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                    } else {
                        getDeclaredMethod(
                            "getInstalledApplications",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                    }
                }.apply {
                    isAccessible = true
                }

            // The flags argument is a long on newer platforms and an int on older ones.
            return if (ProvisioningUtil.overTOS) {
                method.invoke(
                    ipm,
                    536879104L,
                    userId
                )
            } else {
                method.invoke(
                    ipm,
                    536879104,
                    userId
                )
            } as ParceledListSlice<ApplicationInfo>
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        // Reached only after a caught failure; the failure is re-raised as the RemoteException
        // that the calling chain declares.
        throw RemoteException("getInstalledApplications")
    }

    /**
     * Lists broadcast receivers for the intent in userId through refQueryAsUser; returns an empty
     * list on failure.
     */
    override fun queryBroadcastReceiversAsUser(
        intent: Intent,
        flags: Int,
        @UserIdInt userId: Int
    ): List<ResolveInfo?> = refQueryAsUser(
        "queryBroadcastReceiversAsUser",
        intent,
        flags,
        userId
    )

    /**
     * Lists activities for the intent in userId through refQueryAsUser; returns an empty list on
     * failure.
     */
    override fun queryIntentActivitiesAsUser(
        intent: Intent,
        flags: Int,
        @UserIdInt userId: Int
    ): List<ResolveInfo?> = refQueryAsUser(
        "queryIntentActivitiesAsUser",
        intent,
        flags,
        userId
    )

    /**
     * Shared body of the two query methods. It looks up methodName with the (Intent, int, int)
     * signature on PackageManager and invokes it on the context's instance, without logging. A
     * name without that signature fails with NoSuchMethodException, which is recorded and becomes
     * an empty list. Callers therefore cannot tell a failure from a query with no matches.
     */
    private fun refQueryAsUser(
        methodName: String,
        intent: Intent,
        flags: Int,
        @UserIdInt userId: Int
    ): List<ResolveInfo?> {
        try {
            return Class.forName(PackageManager::class.java.name)
                .getDeclaredMethod(
                    methodName,
                    Intent::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                .apply {
                    isAccessible = true
                }
                .run {
                    invoke(
                        packageManager,
                        intent,
                        flags,
                        userId
                    )
                } as List<ResolveInfo?>
        } catch (e: InvocationTargetException) {
            AppSeparationDump.addExceptionHistory(e.targetException)
        } catch (e: NoSuchMethodException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: IllegalAccessException) {
            AppSeparationDump.addExceptionHistory(e)
        } catch (e: ClassNotFoundException) {
            AppSeparationDump.addExceptionHistory(e)
        }
        return emptyList()
    }

    /**
     * Disables the component for userId through the binder IPackageManager from AppGlobals, not
     * the context's PackageManager, via the private four-argument setComponentEnabledSetting.
     */
    override fun disableComponent(componentName: ComponentName, @UserIdInt userId: Int) {
        ProvisioningHistory.i(
            tag + "::disableComponent() - componentName[" + componentName
                    + "], userId[" + userId + "]"
        )
        val ipm = AppGlobals.getPackageManager()
        setComponentEnabledSetting(
            ipm,
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            userId
        )
    }

    /**
     * Mirror of disableComponent that passes COMPONENT_ENABLED_STATE_ENABLED through the same
     * binder path.
     */
    override fun enableComponent(componentName: ComponentName, @UserIdInt userId: Int) {
        ProvisioningHistory.i(
            tag + "::enableComponent() - componentName[" + componentName
                    + "], userId[" + userId + "]"
        )
        val ipm = AppGlobals.getPackageManager()
        setComponentEnabledSetting(
            ipm,
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            userId
        )
    }

    /**
     * Overload that takes an IPackageManager and a userId. It is separate from the public
     * three-argument version, which uses the context's PackageManager. It always passes
     * DONT_KILL_APP, so the owning app is not killed by the change. RemoteException and any other
     * Exception are caught and logged, so the caller never sees a failure.
     */
    private fun setComponentEnabledSetting(
        ipm: android.content.pm.IPackageManager,
        componentName: ComponentName,
        enabledSetting: Int,
        @UserIdInt userId: Int
    ) {
        try {
            ProvisioningHistory.i(
                tag + "::setComponentEnabledSetting() - componentName[" + componentName
                        + "], enabledSetting[" + getEnabledSettingString(
                    enabledSetting
                ) + "], userId[" + userId + "]"
            )
            ipm.setComponentEnabledSetting(
                componentName,
                enabledSetting,
                PackageManager.DONT_KILL_APP,
                userId
            )
        } catch (neverThrown: RemoteException) {
            // Shouldn't happen.
            ProvisioningHistory.e(
                tag
                        + "::setComponentEnabledSetting() - This should not happen. neverThrown["
                        + neverThrown + "]"
            )
        } catch (e: Exception) {
            // Any other exception, such as one for an unknown component, is treated as the setting
            // being left unchanged and is only logged.
            ProvisioningHistory.e(
                tag
                        + "::setComponentEnabledSetting() - Component not found, not changing enabled setting: ["
                        + componentName.toShortString() + "]"
            )
        }
        // Written whether or not the change succeeded, so this line records the request rather
        // than the outcome.
        ProvisioningHistory.i(
            tag + "::setComponentEnabledSetting() - userId[" + userId + "], ComponentName["
                    + componentName.toShortString() + "], enabledSetting["
                    + getEnabledSettingString(enabledSetting) + "]"
        )
    }

    /**
     * Thin pass-through; NameNotFoundException reaches the caller unchanged.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getApplicationInfo(packageName: String, flags: Int): ApplicationInfo {
        return packageManager.getApplicationInfo(packageName, flags)
    }

    /**
     * Thin pass-through on the context's PackageManager; NameNotFoundException reaches the caller
     * unchanged.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getPackageInfo(packageName: String, flags: Int): PackageInfo {
        return packageManager.getPackageInfo(packageName, flags)
    }

    override fun isSafeMode(): Boolean {
        return packageManager.isSafeMode
    }

    /**
     * Maps a COMPONENT_ENABLED_STATE_* value to its constant name, for log lines only. Any other
     * value, for example -1, falls to the else branch.
     */
    private fun getEnabledSettingString(enabledSetting: Int): String {
        return when (enabledSetting) {
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
            -> "COMPONENT_ENABLED_STATE_DEFAULT"

            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            -> "COMPONENT_ENABLED_STATE_ENABLED"

            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            -> "COMPONENT_ENABLED_STATE_DISABLED"

            PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
            -> "COMPONENT_ENABLED_STATE_DISABLED_USER"

            PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
            -> "COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED"

            else
            -> "Undefined setting value"
        }
    }
}
