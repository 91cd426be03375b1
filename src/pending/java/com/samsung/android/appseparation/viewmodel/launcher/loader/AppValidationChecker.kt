/*
 * Decides whether a launcher activity should be listed. It rejects this app itself, block-listed
 * packages, block-listed package-and-class pairs, and system apps unless they are both allowed and
 * on the allow list. The init block fills the three public sets from fixed defaults, and they stay
 * mutable so entries can be added later. isValid runs the checks in a fixed order and logs the
 * reason for the first rejection.
 */
package com.samsung.android.appseparation.viewmodel.launcher.loader

import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import com.samsung.android.appseparation.common.log.AppSeparationLog

class AppValidationChecker : IAppValidationChecker {
    private val tag = AppValidationChecker::class.java.simpleName
    /**
     * Consulted only for system apps when allowSystemApps is true. If this set is empty, every
     * such system app passes.
     */
    val allowList = mutableSetOf<String>()
    val blockList = mutableSetOf<String>()
    /**
     * Each entry is a package name and an activity class name joined by "$", the same key that the
     * two-argument isBlockListApp builds.
     */
    val blockListWithClassName = mutableSetOf<String>()

    private val defaultHiddenPackage =
        arrayListOf(
            "com.android.settings", "com.sec.knox.switcher", "com.sec.knox.containeragent2",
            "com.sec.knox.shortcutsms", "com.android.providers.downloads.ui", "com.android.vending",
            "com.sec.android.app.samsungapps", "com.android.systemui", "com.samsung.knox.securefolder"
        )

    /**
     * Joined with "$" so that it matches the package-plus-class key built at lookup time.
     */
    private val defaultHiddenPackageWithClassName =
        arrayListOf(
            "com.google.android.googlequicksearchbox" +
                    "\$" +
                    "com.google.android.googlequicksearchbox.VoiceSearchActivity"
        )
    private val defaultHiddenPreloadApps = arrayListOf("com.sec.android.app.music")
    private val defaultAllowListApps =
        arrayListOf("com.sec.android.app.myfiles", "com.sec.android.gallery3d", "com.sec.android.app.camera")

    init {
        addBlockList("com.samsung.android.appseparation")
        addBlockList(defaultHiddenPackage)
        addBlockList(defaultHiddenPreloadApps)
        addBlockListWithClassName(defaultHiddenPackageWithClassName)
        addAllowList(defaultAllowListApps)
    }

    private fun addAllowList(packageList: List<String>) {
        packageList.forEach { allowList.add(it) }
    }

    private fun addBlockList(packageName: String) {
        blockList.add(packageName)
    }

    private fun addBlockList(packageList: List<String>) {
        packageList.forEach { blockList.add(it) }
    }

    private fun addBlockListWithClassName(packageList: List<String>) {
        packageList.forEach { blockListWithClassName.add(it) }
    }

    private fun isBlockListApp(packageName: String) = blockList.isNotEmpty() && blockList.contains(packageName)

    /**
     * For example, the quick-search package with its VoiceSearchActivity class is rejected, while
     * other activities of that package still pass this check.
     */
    private fun isBlockListApp(packageName: String, className: String) = blockListWithClassName.isNotEmpty() &&
            blockListWithClassName.contains(
                packageName + "\$" + className
            )

    private fun isAllowListApp(packageName: String): Boolean {
        // An empty allow list means no restriction rather than "allow nothing".
        return if (allowList.isEmpty()) true else allowList.contains(packageName)
    }

    private fun isSelfApp(packageName: String) = packageName == "com.samsung.android.appseparation"

    /**
     * Tests the FLAG_SYSTEM bit of the application's flags.
     */
    private fun isSystemApp(applicationInfo: ApplicationInfo) = applicationInfo.flags.and(ApplicationInfo.FLAG_SYSTEM) != 0

    override fun isValid(launcherActivityInfo: LauncherActivityInfo, allowSystemApps: Boolean): Boolean {
        val packageName = launcherActivityInfo.componentName.packageName
        // The activity's class name, used only for the package-plus-class block check.
        val className = launcherActivityInfo.name
        val applicationInfo = launcherActivityInfo.applicationInfo

        if (isSelfApp(packageName)) {
            AppSeparationLog.i("$tag::loadApplication() - '$packageName' is self application!")
            return false
        }

        // Block checks come before the system-app check, so a block-listed app is rejected even
        // when allowSystemApps is true; "com.sec.android.app.music" is one example.
        if (isBlockListApp(packageName)) {
            AppSeparationLog.i("$tag::loadApplication() - '$packageName' is block list application!")
            return false
        } else if (isBlockListApp(packageName, className)) {
            AppSeparationLog.i("$tag::loadApplication() - '${packageName}_$className' is block list application!")
            return false
        }

        if (isSystemApp(applicationInfo)) { //System apps pass only when allowed and in the allow list.
            if (allowSystemApps) {
                if (!isAllowListApp(packageName)) {
                    AppSeparationLog.i("$tag::loadApplication() - '${packageName}' isn't allow list application!")
                    return false
                }
            } else {
                AppSeparationLog.i("$tag::loadApplication() - '${packageName}' is system application!")
                return false
            }
        }

        // Non-system apps reach this point once they pass the block checks, whatever
        // allowSystemApps says. A system app such as the gallery passes only when it is allowed
        // and allow-listed.
        return true
    }
}
