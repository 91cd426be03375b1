/*
 * Decides whether a launcher activity should appear in the profile's app list. The public isValid
 * takes the package name, activity name and application flags, then applies rules in a fixed order
 * where the first match wins. The managed "show" set forces true and the managed "hide" set forces
 * false. System apps, fixed package lists and one package-plus-activity pair are then hidden, and
 * anything else is shown. Both managed sets are read lazily once; the first read of the show set
 * also asks PackageManagerHelper to install those packages, which happens on the first isValid
 * call.
 */
package com.samsung.android.appseparation.launcher.packageloader

import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.ManagedConfigCaller
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.launcher.packageloader.PackageFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

internal class AppSeparationPackageFilter : PackageFilter, KoinComponent {

    private val tag = javaClass.simpleName

    private val history: History by inject(named("launcherHistory"))

    /**
     * Mask covering preinstalled and updated preinstalled apps, so either bit alone marks an app
     * as a system app.
     */
    private val systemFlags: Int by lazy {
        ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
    }

    private val defaultHiddenPackage = arrayListOf(
        "com.android.settings",
        "com.sec.knox.switcher",
        "com.sec.knox.containeragent2",
        "com.sec.knox.shortcutsms",
        "com.android.providers.downloads.ui",
        "com.android.vending",
        "com.sec.android.app.samsungapps",
        "com.android.systemui",
        "com.samsung.knox.securefolder",
        "com.google.android.deskclock"
    )

    /**
     * Each entry is a package name, a literal "$", then the fully qualified activity name,
     * matching the key built in isDefaultHiddenPackageWithClassName.
     */
    private val defaultHiddenPackageWithClassName = arrayListOf(
        "com.google.android.googlequicksearchbox" +
                "$" +
                "com.google.android.googlequicksearchbox.VoiceSearchActivity"
    )

    private val defaultHiddenPreloadApps = arrayListOf(
        "com.sec.android.app.music"
    )

    override suspend fun isValid(launcherActivityInfo: LauncherActivityInfo): Boolean {
        val packageName = launcherActivityInfo.componentName.packageName
        val activityName = launcherActivityInfo.name
        val flags = launcherActivityInfo.applicationInfo.flags

        return isValid(packageName, activityName, flags)
    }

    /**
     * The show set is checked before every hide rule, so a package in both managed sets, or a
     * system app listed in the show set, returns true.
     */
    private fun isValid(packageName: String, activityName: String, flags: Int): Boolean {
        return when {
            isShowDefaultInstallPackage(packageName) -> true
            isHideDefaultInstallPackage(packageName) -> false
            isSystemApp(flags) -> false
            isDefaultHiddenPackage(packageName) -> false
            isDefaultHiddenPackageWithClassName(packageName, activityName) -> false
            isDefaultHiddenPreloadApps(packageName) -> false
            else -> true
        }
    }

    private fun isDefaultHiddenPackage(packageName: String): Boolean =
        defaultHiddenPackage.contains(packageName)

    /**
     * Builds "<package>$<activity>", so only that exact activity is hidden; other activities of
     * the same package pass this check.
     */
    private fun isDefaultHiddenPackageWithClassName(packageName: String, activityName: String) =
        defaultHiddenPackageWithClassName.contains("${packageName}\$$activityName")

    private fun isDefaultHiddenPreloadApps(packageName: String) =
        defaultHiddenPreloadApps.contains(packageName)

    /**
     * The first access reads the managed set, triggers installation of those packages and logs the
     * set; later checks reuse the cached set without reinstalling.
     */
    private val showDefaultPackageList: Set<String> by lazy {
        val showDefaultPackageList = getKoin().get<ManagedConfigCaller>().getShowDefaultAppsInstallation()

        getKoin().get<PackageManagerHelper>().installDefaultPackages(showDefaultPackageList)

        history.d(tag, "showDefaultPackageList $showDefaultPackageList")
        showDefaultPackageList
    }

    /**
     * Read once on first use, so managed config changes made afterwards are not seen by this
     * filter instance.
     */
    private val hideDefaultPackageList: Set<String> by lazy {
        val hideDefaultPackageList = getKoin().get<ManagedConfigCaller>().getHideDefaultAppsInstallation()
        history.d(tag, "hideDefaultPackageList $hideDefaultPackageList")
        hideDefaultPackageList
    }

    private fun isHideDefaultInstallPackage(packageName: String) =
        hideDefaultPackageList.contains(packageName)

    private fun isShowDefaultInstallPackage(packageName: String) =
        showDefaultPackageList.contains(packageName)

    /**
     * For example, flags with only FLAG_SYSTEM set give a nonzero AND with the mask, so the app
     * counts as a system app.
     */
    private fun isSystemApp(flags: Int): Boolean {
        return (systemFlags and flags) != 0
    }

}
