/*
 * Calls PackageManager and IPackageManager methods by name through reflection. Each public method
 * delegates to a private Inner method and turns reflection failures into a fallback. Every Inner
 * method gets the Class with Class.forName, finds the method with getDeclaredMethod, marks it
 * accessible, invokes it on a lazily obtained manager and casts the result. The wrappers catch
 * only InvocationTargetException, NoSuchMethodException, IllegalAccessException and
 * ClassNotFoundException. They print the stack trace, then either return a fallback, do nothing,
 * or rethrow a framework exception. Other exceptions, such as a ClassCastException from a result
 * cast, pass through. reflectionTest calls every Inner method directly, so a changed signature
 * shows up there as an exception.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.IPackageManager
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.content.pm.ParceledListSlice
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.os.UserHandle

import com.samsung.knox.common.reflection.test.ReflectionTest

import d9.a_2

import java.lang.reflect.InvocationTargetException

import o5.q_2

import z5.w_2

class RefPackageManagerWrapperImpl: RefPackageManagerWrapper, a_2, ReflectionTest {
    /**
     * Resolved on first access, not at construction, by asking the object from getKoin for a
     * PackageManager. Every PackageManager-based Inner method except loadUnbadgedItemIconInner
     * invokes on this instance.
     */
    private val packageManager : PackageManager by lazy { getKoin().a.d.a(null, w_2.a.b(PackageManager::class.java), null) as PackageManager }
    /**
     * Resolved lazily the same way; only getInstalledApplicationsFromIPackageManagerInner invokes
     * on it.
     */
    private val iPackageManager : IPackageManager by lazy { getKoin().c().a().a(null, w_2.a(IPackageManager::class.java), null) as IPackageManager }

    /**
     * On a reflection failure this returns a new empty BitmapDrawable, so callers always get a
     * non-null Drawable. The call targets the packageManager argument, not the field.
     */
    override fun loadUnbadgedItemIcon(
        packageManager: PackageManager,
        packageItemInfo: PackageItemInfo,
        applicationinfo: ApplicationInfo,
        forIconContainer: Boolean,
        mode: Int
    ): Drawable {
        return try {
            loadUnbadgedItemIconInner(packageManager,packageItemInfo,applicationinfo,forIconContainer,mode)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            BitmapDrawable()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            BitmapDrawable()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            BitmapDrawable()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            BitmapDrawable()
        }
    }

    /**
     * Returns null both on reflection failure and when the invoked method itself returns null, so
     * callers cannot tell the two apart.
     */
    override fun resolveActivityAsUser(
        intent: Intent,
        flags: Int,
        userId: Int
    ): ResolveInfo? {
        return try {
            resolveActivityAsUserInner(intent,flags,userId)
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

    /**
     * packageManager, iPackageManager and the Intent and PackageManager objects in reflectionTest
     * are all looked up from the object returned here.
     */
    override fun getKoin(): c9.a_2 {
        return s8.a_2.d()
    }

    /**
     * Every reflection failure is rethrown as a new NameNotFoundException carrying only
     * packageName. This includes an InvocationTargetException that wraps the target's own
     * exception. The original cause is printed, not chained.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getPackageUidAsUser(packageName: String, userHandle: Int): Int {
        return try {
            getPackageUidAsUserInner(packageName,userHandle)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            throw PackageManager.NameNotFoundException(packageName)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            throw PackageManager.NameNotFoundException(packageName)
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            throw PackageManager.NameNotFoundException(packageName)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            throw PackageManager.NameNotFoundException(packageName)
        }
    }

    /**
     * Failures are printed and swallowed, so the caller gets no signal that the call did not go
     * through.
     */
    override fun deletePackageAsUser(packageName: String, userId: Int, flags: Int) {
        try {
            deletePackageAsUserInner(packageName, userId, flags)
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
     * Swallows failures after printing them, as deletePackageAsUser does.
     */
    override fun clearCrossProfileIntentFilters(userId: Int) {
        try {
            clearCrossProfileIntentFiltersInner(userId)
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
     * Reflection failures become a RemoteException with the fixed message
     * "getInstalledApplications", so callers handle them as they would a binder failure.
     */
    @Throws(RemoteException::class)
    override fun getInstalledApplicationsFromIPackageManager(userId: Int): ParceledListSlice<ApplicationInfo> {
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
     * methodName picks the PackageManager method to call, and that method must take (Intent, int,
     * int). reflectionTest uses queryBroadcastReceiversAsUser. On failure the result is q_2.g.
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
            q_2.g
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            q_2.g
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            q_2.g
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            q_2.g
        }
    }

    /**
     * Returns null on reflection failure, the same as when the invoked method returns null.
     */
    override fun getApplicationInfoAsUser(
        packageName: String,
        flags: Int,
        userId: Int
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

    /**
     * Failures are printed and swallowed, as in the other wrappers that return nothing.
     */
    override fun addCrossProfileIntentFilter(
        filter: IntentFilter,
        sourceUserId: Int,
        targetUserId: Int,
        flags: Int
    ) {
        try {
            addCrossProfileIntentFilterInner(filter,sourceUserId,targetUserId,flags)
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

    private fun addCrossProfileIntentFilterInner(filter: IntentFilter,sourceUserId: Int,targetUserId: Int,flags: Int) {
        // Class.forName on the class's own name yields the same Class as
        // PackageManager::class.java. getDeclaredMethod sees only methods declared on that class
        // itself. Int::class.java is the primitive int type, so the target must declare int
        // parameters, not Integer.
        val addCrossProfileIntentFilter = Class.forName(PackageManager::class.java.name).getDeclaredMethod("addCrossProfileIntentFilter", IntentFilter::class.java, Int::class.java, Int::class.java, Int::class.java)
        addCrossProfileIntentFilter.isAccessible = true
        // invoke boxes the Kotlin Int arguments and unboxes them for the int parameters.
        addCrossProfileIntentFilter.invoke(packageManager,filter,sourceUserId,targetUserId,flags)
    }

    private fun resolveActivityAsUserInner( intent: Intent,flags: Int, userId: Int): ResolveInfo? {
        val resolveActivityAsUser = Class.forName(PackageManager::class.java.name).getDeclaredMethod("resolveActivityAsUser", Intent::class.java, Int::class.java, Int::class.java)
        resolveActivityAsUser.isAccessible = true
        // The cast is to a nullable type, so a null result passes through. A result of another
        // type throws ClassCastException, which the wrapper does not catch.
        return resolveActivityAsUser.invoke(packageManager,intent,flags,userId) as ResolveInfo?
    }


    private fun loadUnbadgedItemIconInner(packageManager: PackageManager, packageItemInfo: PackageItemInfo, applicationinfo:ApplicationInfo, forIconContainer: Boolean, mode: Int): Drawable{
        // Boolean::class.java is the primitive boolean type, so the match is (PackageItemInfo,
        // ApplicationInfo, boolean, int).
        val loadUnbadgedItemIcon = Class.forName(PackageManager::class.java.name).getDeclaredMethod("loadUnbadgedItemIcon", PackageItemInfo::class.java, ApplicationInfo::class.java, Boolean::class.java, Int::class.java)
        loadUnbadgedItemIcon.isAccessible = true
        // Invoked on the packageManager parameter, which shadows the lazily obtained field.
        return loadUnbadgedItemIcon.invoke(packageManager,packageItemInfo,applicationinfo,forIconContainer,mode) as Drawable
    }


    private fun getPackageUidAsUserInner(packageName: String, userId: Int): Int {
        val getPackageUidAsUser = Class.forName(PackageManager::class.java.name).getDeclaredMethod("getPackageUidAsUser", String::class.java, Int::class.java)
        getPackageUidAsUser.isAccessible = true
        // The result is cast to non-null Int, so a null return throws here instead of reaching the
        // caller.
        return  getPackageUidAsUser.invoke(packageManager,packageName,userId) as Int
    }

    private fun deletePackageAsUserInner(packageName: String, userId: Int, flags: Int) {
        val deletePackageAsUser = Class.forName(PackageManager::class.java.name).getDeclaredMethod("deletePackageAsUser", String::class.java, a.a_2::class.java, Int::class.java, Int::class.java)
        deletePackageAsUser.isAccessible = true
        // The second argument is always null; only packageName, userId and flags come from the
        // caller.
        deletePackageAsUser.invoke(packageManager,packageName,null,userId,flags)
    }

    private fun clearCrossProfileIntentFiltersInner(userId: Int) {
        val clearCrossProfileIntentFilters = Class.forName(PackageManager::class.java.name).getDeclaredMethod("clearCrossProfileIntentFilters", Int::class.java)
        clearCrossProfileIntentFilters.isAccessible = true
        clearCrossProfileIntentFilters.invoke(packageManager,userId)

    }

    private fun getInstalledApplicationsFromIPackageManagerInner(userId: Int): ParceledListSlice<ApplicationInfo>{
        // The class here is IPackageManager, and the first parameter is the primitive long type,
        // so the flags literal below must be a Long.
        val getInstalledApplications = Class.forName(IPackageManager::class.java.name).getDeclaredMethod("getInstalledApplications", Long::class.java, Int::class.java)
        getInstalledApplications.isAccessible = true
        // The flags value is fixed, and userId is the only input. The cast does not check the
        // element type of the ParceledListSlice.
        return getInstalledApplications.invoke(iPackageManager,536879104L,userId) as ParceledListSlice<ApplicationInfo>
    }
    private fun refQueryAsUserInner(methodName: String, intent: Intent, flags: Int, userId: Int): List<ResolveInfo> {
        // The method is looked up by the caller's name on every call. A name with no (Intent, int,
        // int) overload on PackageManager gives NoSuchMethodException.
        val refQueryAsUser = Class.forName(PackageManager::class.java.name).getDeclaredMethod(methodName, Intent::class.java, Int::class.java, Int::class.java)
        refQueryAsUser.isAccessible = true
        // The cast accepts any List without checking element types.
        return refQueryAsUser.invoke(packageManager,intent,flags,userId) as List<ResolveInfo>
    }

    /**
     * No public wrapper delegates here; reflectionTest is its only caller in this class. The
     * non-null cast throws if the invoked method returns null.
     */
    private fun getResourcesForApplicationAsUserInner(packageName: String, userId: Int): Resources {
        val getResourcesForApplicationAsUser = Class.forName(PackageManager::class.java.name).getDeclaredMethod("getResourcesForApplicationAsUser", String::class.java, Int::class.java)
        getResourcesForApplicationAsUser.isAccessible = true
        return getResourcesForApplicationAsUser.invoke(packageManager,packageName,userId) as Resources
    }

    private fun getApplicationInfoAsUserInner(packageName: String, flags: Int, userId: Int): ApplicationInfo? {
        val getApplicationInfoAsUser = Class.forName(PackageManager::class.java.name).getDeclaredMethod("getApplicationInfoAsUser", String::class.java, Int::class.java, Int::class.java)
        getApplicationInfoAsUser.isAccessible = true
        return getApplicationInfoAsUser.invoke(packageManager,packageName,flags,userId) as ApplicationInfo?
    }


    /**
     * Calls every Inner method directly, without the catching wrappers. The first lookup or
     * invocation that throws ends the test, and the calls after it do not run.
     */
    override fun reflectionTest(activity: Activity) {
        // This id is used as the user for most calls below; the others pass user 0 explicitly.
        val semGetMyUserId = UserHandle.semGetMyUserId()
        addCrossProfileIntentFilterInner(IntentFilter(), semGetMyUserId,0,0)
        clearCrossProfileIntentFiltersInner(semGetMyUserId)
        // The Intent comes from a getKoin lookup rather than a constructor, and the same lookup
        // supplies the query in refQueryAsUserInner.
        resolveActivityAsUserInner(getKoin().c().a().a(null, w_2.a(Intent::class.java), null) as Intent, 0, semGetMyUserId)
        getInstalledApplicationsFromIPackageManagerInner(0)
        refQueryAsUserInner( "queryBroadcastReceiversAsUser", getKoin().c().a().a(null, w_2.a(Intent::class.java), null) as Intent,
            PackageManager.MATCH_DIRECT_BOOT_AWARE or PackageManager.MATCH_DIRECT_BOOT_UNAWARE, semGetMyUserId )
        // This PackageManager comes from a getKoin lookup, not from the packageManager field.
        loadUnbadgedItemIconInner(getKoin().c().a().a(null, w_2.a(PackageManager::class.java), null) as PackageManager, PackageItemInfo(),
            ApplicationInfo(),true,48)
        deletePackageAsUserInner("com.samsung.android.appseparation",0,0)
        getResourcesForApplicationAsUserInner("com.samsung.android.appseparation",semGetMyUserId)
        getApplicationInfoAsUserInner("com.samsung.android.appseparation",PackageManager.GET_META_DATA,0)
        getPackageUidAsUserInner("com.samsung.knox.securefolder",0)
    }
}
