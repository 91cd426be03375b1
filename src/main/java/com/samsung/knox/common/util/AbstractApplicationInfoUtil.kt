/*
 * Supplies the running app's icon as bytes and its display label, looked up through package
 * manager helpers from Koin. Subclasses give the activity path whose label is read and a string
 * resource for the fallback name, and must still implement initIconList. The private getters turn
 * a null lookup into IllegalStateException. The public methods catch it, log an error to the
 * application history, and return null or the default name instead.
 */
package com.samsung.knox.common.util

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.ui.IconUtil
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper

abstract class AbstractApplicationInfoUtil : ApplicationInfoUtil, KoinComponent {
    private val tag = this.javaClass.simpleName
    /**
     * Each dependency is resolved lazily under a lock, so nothing is fetched from Koin until first
     * use and concurrent first calls get one shared instance.
     */
    private val context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }
    private val iconUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<IconUtil>() }
    private val packageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PackageManager>() }
    private val packageManagerHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PackageManagerHelper>() }
    private val packageManagerWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PackageManagerWrapper>() }
    private val history by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<History>(qualifier = named("applicationHistory")) }

    abstract val shortcutActivityPath: String
    abstract val defaultAppNameResId: Int

    @Throws(IllegalStateException::class)
    private fun getApplicationInfo(): ApplicationInfo {
        return packageManagerWrapper.getApplicationInfoAsUser(context.packageName, 0, 0)
            ?: throw IllegalStateException("Can't get ApplicationInfo!!")
    }

    @Throws(IllegalStateException::class)
    private fun getResolveInfo(): ResolveInfo {
        return packageManagerHelper.getResolveInfoAsUser(
            context.packageName, shortcutActivityPath, 0
        ) ?: throw IllegalStateException("Can't get ResolveInfo!!")
    }

    override fun getAppIcon(): ByteArray? {
        return try {
            // The unbadged icon is used so the bytes come without a work-profile badge overlay.
            val drawable = getApplicationInfo().loadUnbadgedIcon(packageManager)
            iconUtil.toByteArrayForAppIcon(drawable)
        } catch (ise: IllegalStateException) {
            history.e(tag, "getAppIcon() - ${ise.message}")
            null
        }
    }

    override fun getAppName(): String {
        // The label of the shortcut activity is read, not the application's, so the name follows
        // shortcutActivityPath.
        val appName = try {
            getResolveInfo().loadLabel(packageManager).toString()
        } catch (ise: IllegalStateException) {
            history.e(tag, "getAppName() - ${ise.message}")
            getDefaultAppName()
        }
        history.d(tag, "getAppName() - return[$appName]")
        return appName
    }

    override fun getDefaultAppName(): String {
        return context.getString(defaultAppNameResId)
    }
}
