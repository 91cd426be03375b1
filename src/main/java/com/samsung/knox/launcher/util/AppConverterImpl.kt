package com.samsung.knox.launcher.util

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.launcher.model.AppInfo
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.samsung.android.framework.semOf

internal class AppConverterImpl : KoinComponent, AppConverter {

    private val context: Context by inject()
    private val contextWrapper: ContextWrapper by inject()
    private val userHandleWrapper: UserHandleWrapper by inject()
    private val dispatcherProvider: DispatcherProvider by inject()
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val appTimerHelper: AppTimerHelper by inject()

    // Cache of package managers per user
    private val packageManagerList = HashMap<Int, PackageManager>()

    /**
     * Runs on the IO dispatcher because icon loading and package queries block.
     */
    override suspend fun convertToApp(activityInfo: LauncherActivityInfo, userId: Int): Item = withContext(dispatcherProvider.io) {
        val packageName = activityInfo.componentName.packageName
        val activityName = activityInfo.name
        // The id ignores the user, so the same activity in two profiles gets the same id.
        val appId = (packageName + activityName).hashCode()
        // The launcher label is only a fallback; the timer helper decides the shown name.
        val appName = appTimerHelper.getLabel(packageName, activityInfo.label.toString())
        val flags = activityInfo.applicationInfo.flags
        val byteArrayIcon = getByteArrayIcon(activityInfo.activityInfo, userId)
        val userType = getUsertype(userId)
        val isSuspended = isPackageSuspendedAsUser(packageName, userId)
        // Only this path copies application flags; the AppInfo path leaves the Item default.
        Item(appId, packageName, activityName, appName, byteArrayIcon, flags = flags, userType = userType, itemSuspended = isSuspended)
    }

    // Convert AppInfo model to app item model
    override suspend fun convertToApp(appInfo: AppInfo): Item = withContext(dispatcherProvider.io) {
        val packageName = appInfo.packageName
        val activityName = appInfo.activityName
        // toInt keeps the low 32 bits, e.g. 4294967297 becomes 1.
        val appId = appInfo.id.toInt()
        // Resolved once and reused for both label and icon, with the same user's manager.
        val resolvedInfo = getResolveInfo(appInfo)
        val appName = appTimerHelper.getLabel(appInfo.packageName, getLabel(resolvedInfo, appInfo.userId))
        val byteArrayIcon = getByteArrayIcon(resolvedInfo.activityInfo, appInfo.userId)
        val userType = getUsertype(appInfo.userId)
        val itemType = getItemType(appInfo.isFolder)
        val isSuspended = isPackageSuspendedAsUser(packageName, appInfo.userId)

        Item(
            appId,
            packageName,
            activityName,
            appName,
            byteArrayIcon,
            userType = userType,
            itemType = itemType,
            itemSuspended = isSuspended
        )
    }

    /**
     * Returns Package Manager of a particular user
     * @param: Integer userid
     * @return: Package Manager
     */
    private fun createPackageContextAsUser(userId: Int): PackageManager {
        val user = userHandleWrapper.semOf(userId)
        // The package manager of this context answers for the given user; getPackageManager caches
        // it.
        return contextWrapper.createPackageContextAsUser(context.packageName, 4, user).packageManager
    }

    internal fun getAppTimerHelper(): AppTimerHelper {
        return appTimerHelper
    }

    /**
     * Returns Byte[] Icon of a particular package
     * @params: Activity and userid
     * @return: Byte[]
     */
    internal fun getByteArrayIcon(info: ActivityInfo, userId: Int): ByteArray {
        return packageManagerHelper.getByteArrayIcon(getPackageManager(userId), info)
    }

    /**
     * This method returns the item type based on the [isFolder] value passed
     * @return ItemType for corresponding package
     */
    internal fun getItemType(isFolder: Boolean): ItemType {
        return if (isFolder) {
            ItemType.Folder
        } else {
            ItemType.App
        }
    }

    /**
     * Returns app label of a particular package
     * @params: ResolvedInfo
     * @return: App label
     */
    internal fun getLabel(resolveInfo: ResolveInfo, userId: Int): String {
        return resolveInfo.loadLabel(getPackageManager(userId)).toString()
    }

    /**
     * Returns Package Manager from the cache
     * @param: Integer userid
     * @return: Package Manager
     */
    private fun getPackageManager(userId: Int): PackageManager {
        // getOrPut builds a manager at most once per user id while the entry stays in the map.
        return packageManagerList.getOrPut(userId) { createPackageContextAsUser(userId) }
    }

    /**
     * Returns ResolvedInfo of a particular package
     * @params: AppInfo
     * @return: ResolvedInfo
     */
    internal fun getResolveInfo(appInfo: AppInfo): ResolveInfo {
        // Throws IndexOutOfBoundsException when the launch intent resolves to nothing; with
        // several matches the first is used.
        return getPackageManager(appInfo.userId).queryIntentActivities(appInfo.launchIntent, 0)[0]
    }

    // Get user type of a profile
    internal fun getUsertype(userId: Int): UserType = when (userId) {
        // Only user id 0 is the owner; every other id, negative included, counts as a profile.
        0 -> UserType.USER_OWNER
        else -> UserType.USER_PROFILE
    }

    /**
     * Returns true if the given package is suspended for the user
     * @param: packageName, userId
     * @return: Boolean
     */
    internal fun isPackageSuspendedAsUser(
        packageName: String,
        userId: Int
    ): Boolean {
        return packageManagerHelper.isPackageSuspendedForUser(packageName, userId)
    }
}
