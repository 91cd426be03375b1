/*
 * Exposes user-specific PackageManager and IPackageManager calls by looking each one up
 * reflectively at call time and invoking it on an instance supplied by Koin. The public wrapper
 * methods each delegate to a private Inner method that does the reflection and lets every failure
 * escape. The wrapper catches the four reflection exception types, prints the stack trace and
 * returns a per-method fallback: null, an empty list, a 1x1 bitmap, nothing, or a rethrown
 * RemoteException or NameNotFoundException. reflectionTest calls the Inner methods directly, so
 * any failure reaches its caller.
 */
package com.samsung.knox.common.reflection.android.pm

import android.content.pm.IPackageDeleteObserver

import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageManager
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.content.pm.PackageManager.NameNotFoundException
import android.content.pm.ParceledListSlice
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.os.UserHandle

import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException
import com.samsung.android.framework.semGetMyUserId

/**
 * Implements RefPackageManagerWrapper for callers and ReflectionTest as a probe; KoinComponent
 * supplies getKoin, which is overridden below to use the global context.
 */
class RefPackageManagerWrapperImpl : RefPackageManagerWrapper,KoinComponent, ReflectionTest {

    /**
     * Resolved from Koin on first access and then reused; SYNCHRONIZED makes concurrent first
     * accesses wait for one resolution. The Inner methods that target PackageManager use it,
     * except loadUnbadgedItemIconInner, which uses its parameter.
     */
    private val packageManager: PackageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PackageManager>()
    }

    /**
     * Same lazy resolution as packageManager, but only
     * getInstalledApplicationsFromIPackageManagerInner reads it, so IPackageManager is fetched
     * from Koin only on that path.
     */
    private val iPackageManager: IPackageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<IPackageManager>()
    }

    /**
     * Calls resolveActivityAsUser(Intent, int, int) on packageManager. A null result passes
     * through as null, and lookup or target failures escape to the caller.
     */
    private fun resolveActivityAsUserInner(
        intent: Intent,
        flags: Int,
        userId: Int
    ): ResolveInfo? {
        // getDeclaredMethod searches only methods declared by PackageManager itself, not inherited
        // ones, while invoke still dispatches to the override in the runtime subclass of the
        // instance.
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "resolveActivityAsUser",
                Intent::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                return targetMethod.invoke(packageManager, intent, flags, userId) as ResolveInfo?
            }
    }

    /**
     * Targets iPackageManager rather than packageManager and returns the list slice as the binder
     * interface gives it. The flag mask is a fixed literal, so callers choose only the user.
     */
    private fun getInstalledApplicationsFromIPackageManagerInner(
        userId: Int
    ): ParceledListSlice<ApplicationInfo> {
        Class.forName(IPackageManager::class.java.name)
            .getDeclaredMethod(
                "getInstalledApplications",
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                return targetMethod.invoke(
                    iPackageManager,
                    536879104L,
                    userId
                ) as ParceledListSlice<ApplicationInfo>
            }
    }

    /**
     * Generic form for PackageManager methods with the signature (Intent, int, int); the name
     * comes from the caller, for example "queryBroadcastReceiversAsUser" in reflectionTest. A name
     * with no such declared signature throws NoSuchMethodException.
     */
    private fun refQueryAsUserInner(
        methodName: String, intent: Intent, flags: Int, userId: Int
    ): List<ResolveInfo> {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                methodName,
                Intent::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                return targetMethod.invoke(packageManager, intent, flags, userId) as List<ResolveInfo>
            }
    }

    /**
     * Invokes the method on the PackageManager passed in, which shadows the lazy field, so the
     * caller picks the instance. applicationinfo may be null and is forwarded unchanged.
     */
    private fun loadUnbadgedItemIconInner(
        packageManager: PackageManager, packageItemInfo: PackageItemInfo, applicationinfo: ApplicationInfo?, forIconContainer: Boolean, mode: Int
    ): Drawable {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "loadUnbadgedItemIcon",
                PackageItemInfo::class.java,
                ApplicationInfo::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                return targetMethod.invoke(packageManager, packageItemInfo, applicationinfo, forIconContainer, mode) as Drawable
            }
    }

    /**
     * Passes null as the IPackageDeleteObserver, so no callback is registered and this method gets
     * no report of the outcome.
     */
    private fun deletePackageAsUserInner(
        packageName: String, flags: Int, userId: Int
    ) {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "deletePackageAsUser",
                String::class.java,
                IPackageDeleteObserver::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                targetMethod.invoke(packageManager, packageName, null, flags, userId)
            }
    }

    /**
     * Returns the Resources of packageName for userId. No public wrapper calls it; only
     * reflectionTest does, so its failures are never turned into a fallback.
     */
    private fun getResourcesForApplicationAsUserInner(
        packageName: String, userId: Int
    ): Resources {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "getResourcesForApplicationAsUser",
                String::class.java,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                return targetMethod.invoke(packageManager, packageName, userId) as Resources
            }
    }

    /**
     * Forwards the filter, both user ids and flags unchanged. Nothing is returned, so success
     * shows only as the absence of an exception.
     */
    private fun addCrossProfileIntentFilterInner(
        filter: IntentFilter, sourceUserId: Int, targetUserId: Int, flags: Int
    ) {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "addCrossProfileIntentFilter",
                IntentFilter::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                targetMethod.invoke(packageManager, filter, sourceUserId, targetUserId, flags)
            }
    }

    /**
     * reflectionTest runs this right after addCrossProfileIntentFilterInner with the same source
     * user id.
     */
    private fun clearCrossProfileIntentFiltersInner(sourceUserId: Int) {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "clearCrossProfileIntentFilters",
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                targetMethod.invoke(packageManager, sourceUserId)
            }
    }

    /**
     * The parameter named userHandle is an int user id. The boxed Integer from invoke is cast to
     * Int.
     */
    private fun getPackageUidAsUserInner(
        packageName: String, userHandle: Int
    ): Int {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "getPackageUidAsUser",
                String::class.java,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                return targetMethod.invoke(packageManager, packageName, userHandle) as Int
            }
    }

    /**
     * The nullable cast lets a null return from the framework pass through.
     */
    private fun getApplicationInfoAsUserInner(
        packageName: String, flags: Int, userId: Int
    ): ApplicationInfo? {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "getApplicationInfoAsUser",
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                return targetMethod.invoke(packageManager, packageName, flags, userId) as ApplicationInfo?
            }
    }

    private fun isPackageSuspendedForUserInner(
        packageName: String, userId: Int
    ): Boolean {
        Class.forName(PackageManager::class.java.name)
            .getDeclaredMethod(
                "isPackageSuspendedForUser",
                String::class.java,
                Int::class.javaPrimitiveType
            ).apply { isAccessible = true }.let { targetMethod ->
                return targetMethod.invoke(packageManager, packageName, userId) as Boolean
            }
    }

    /**
     * Reads the globally started Koin instance; both lazy fields and the fallback Resources
     * lookups go through it, so Koin must be started before first use.
     */
    override fun getKoin() = KoinPlatformTools.defaultContext().get()

    /**
     * Returns null both when nothing matches and when reflection fails, so callers cannot tell
     * these apart. Only the four caught types are handled; other exceptions propagate.
     */
    override fun resolveActivityAsUser(
        intent: Intent,
        flags: Int,
        userId: Int
    ): ResolveInfo? {
        return try {
            resolveActivityAsUserInner(intent, flags, userId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    @Throws(
        RemoteException::class
    )
    /**
     * Instead of a fallback value, every caught failure is rethrown as RemoteException with the
     * message "getInstalledApplications", so callers handle it as they would a binder failure. The
     * original exception is only printed.
     */
    override fun getInstalledApplicationsFromIPackageManager(
        userId: Int
    ): ParceledListSlice<ApplicationInfo> {
        return try {
            getInstalledApplicationsFromIPackageManagerInner(userId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw RemoteException("getInstalledApplications")
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw RemoteException("getInstalledApplications")
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw RemoteException("getInstalledApplications")
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw RemoteException("getInstalledApplications")
        }
    }

    /**
     * Any caught failure yields an empty list, so an unknown methodName or a failing query looks
     * the same as a query that matched nothing.
     */
    override fun refQueryAsUser(
        methodName: String,
        intent: Intent,
        flags: Int,
        userId: Int
    ): List<ResolveInfo> {
        return try {
            refQueryAsUserInner(methodName, intent, flags, userId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            emptyList()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            emptyList()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            emptyList()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * For each caught failure a new 1x1 ARGB_8888 BitmapDrawable is built with Resources from
     * Koin, so callers get a Drawable rather than an exception.
     */
    override fun loadUnbadgedItemIcon(
        packageManager: PackageManager,
        packageItemInfo: PackageItemInfo,
        applicationinfo: ApplicationInfo?,
        forIconContainer: Boolean,
        mode: Int
    ): Drawable {
        return try {
            loadUnbadgedItemIconInner(packageManager, packageItemInfo, applicationinfo, forIconContainer, mode)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            BitmapDrawable(
                getKoin().get<Resources>(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            )
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            BitmapDrawable(
                getKoin().get<Resources>(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            )
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            BitmapDrawable(
                getKoin().get<Resources>(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            )
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            BitmapDrawable(
                getKoin().get<Resources>(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            )
        }
    }

    /**
     * Failures are printed and swallowed. With no observer and no return value, the caller learns
     * nothing about whether the package was removed.
     */
    override fun deletePackageAsUser(
        packageName: String, flags: Int, userId: Int
    ) {
        try {
            deletePackageAsUserInner(packageName, flags, userId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Failures are only printed; the caller is not told whether the filter was added.
     */
    override fun addCrossProfileIntentFilter(
        filter: IntentFilter, sourceUserId: Int, targetUserId: Int, flags: Int
    ) {
        try {
            addCrossProfileIntentFilterInner(filter, sourceUserId, targetUserId, flags)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Swallows failures the same way as addCrossProfileIntentFilter.
     */
    override fun clearCrossProfileIntentFilters(sourceUserId: Int) {
        try {
            clearCrossProfileIntentFiltersInner(sourceUserId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    @Throws(
        PackageManager.NameNotFoundException::class
    )
    /**
     * Every caught failure surfaces as NameNotFoundException(packageName). This includes the
     * framework's own NameNotFoundException, which arrives wrapped in InvocationTargetException.
     */
    override fun getPackageUidAsUser(
        packageName: String, userHandle: Int
    ): Int {
        return try {
            getPackageUidAsUserInner(packageName, userHandle)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw NameNotFoundException(packageName)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw NameNotFoundException(packageName)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw NameNotFoundException(packageName)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw NameNotFoundException(packageName)
        }
    }

    /**
     * Returns null on failure. Because the framework's NameNotFoundException arrives wrapped in
     * InvocationTargetException, an unknown package also yields null here.
     */
    override fun getApplicationInfoAsUser(
        packageName: String, flags: Int, userId: Int
    ): ApplicationInfo? {
        return try {
            getApplicationInfoAsUserInner(packageName, flags, userId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    @Throws(
        NameNotFoundException::class
    )
    /**
     * Lookup or access failures are also reported as NameNotFoundException, so that exception type
     * alone does not prove the package is missing.
     */
    override fun isPackageSuspendedForUser(
        packageName: String, userId: Int
    ): Boolean {
        return try {
            isPackageSuspendedForUserInner(packageName, userId)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw NameNotFoundException(packageName)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw NameNotFoundException(packageName)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw NameNotFoundException(packageName)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw NameNotFoundException(packageName)
        }
    }

    /**
     * Calls each Inner method directly, so a missing or inaccessible hidden method throws here
     * instead of being swallowed. Some of these calls have real effects, for example deleting
     * appSeparationPackageName for user 0 and changing cross-profile filters.
     */
    override fun reflectionTest(activity: Activity) {
        val appSeparationPackageName = "com.samsung.android.appseparation"
        val secureFolderPackageName = "com.samsung.knox.securefolder"
        val flags = 0
        // myUserId is the source user or the queried user for several probes below, while others
        // hard-code user 0.
        val myUserId = semGetMyUserId()
        // An empty IntentFilter from myUserId to user 0 with flags 0.
        addCrossProfileIntentFilterInner(
            IntentFilter(),
            myUserId,
            0,
            0
        )
        clearCrossProfileIntentFiltersInner(myUserId)
        // Uses whatever Intent Koin provides and discards the result; only completion without an
        // exception matters.
        resolveActivityAsUserInner(getKoin().get<Intent>(), flags, myUserId)
        // User 0 is fixed here, independent of myUserId.
        getInstalledApplicationsFromIPackageManagerInner(0)
        // Exercises the generic query helper with a concrete method name and a literal flag value
        // passed as-is.
        refQueryAsUserInner(
            "queryBroadcastReceiversAsUser", getKoin().get<Intent>(),
            786432,
            myUserId
        )
        // Empty PackageItemInfo and ApplicationInfo objects are passed, and Koin's PackageManager
        // is used directly rather than the lazy field.
        loadUnbadgedItemIconInner(
            getKoin().get<PackageManager>(),
            PackageItemInfo(),
            ApplicationInfo(),
            true,
            48
        )
        // The deletion runs before the lookups on the same package name below. Any failure here
        // throws out of reflectionTest and skips every later call.
        deletePackageAsUserInner(appSeparationPackageName, flags, 0)
        getResourcesForApplicationAsUserInner(appSeparationPackageName, myUserId)
        getApplicationInfoAsUserInner(appSeparationPackageName, PackageManager.GET_META_DATA, 0)
        // The last two probes query secureFolderPackageName for user 0.
        getPackageUidAsUserInner(secureFolderPackageName, 0)
        isPackageSuspendedForUserInner(secureFolderPackageName, 0)


    }


}
