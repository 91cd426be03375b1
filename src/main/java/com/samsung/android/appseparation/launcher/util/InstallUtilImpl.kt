/*
 * Classifies a launcher item for uninstalling: folders get FOLDER, system apps and apps whose
 * uninstall is blocked by device policy get SYSTEM, and all others get UNINSTALL.
 * PackageManagerHelper and DevicePolicyManagerWrapper are resolved lazily from the default Koin
 * context, each only when first needed.
 */
package com.samsung.android.appseparation.launcher.util

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UninstallType
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapper
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.launcher.util.InstallUtil
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

open class InstallUtilImpl : InstallUtil, KoinComponent {

    // region Variables
    private val packageManagerHelper: PackageManagerHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }
    private val devicePolicyManagerWrapper: DevicePolicyManagerWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }
    // endregion

    // region override functions
    override fun getKoin(): Koin {
        return object : KoinComponent {}.getKoin()
    }

    override fun getUninstallType(item: Item): UninstallType {
        // Branches are tested in order, so a folder never reaches the package checks and the
        // policy query runs only for non-system apps; for example, a blocked non-system app yields
        // SYSTEM, the same as a system app.
        return when {
            item.isFolder() -> UninstallType.FOLDER
            isSystemApp(item.packageName) -> UninstallType.SYSTEM
            isUninstallBlockedByPolicy(item.packageName) -> UninstallType.SYSTEM
            else -> UninstallType.UNINSTALL
        }
    }
    // endregion

    // region private functions
    private fun isSystemApp(packageName: String): Boolean {
        return packageManagerHelper.isSystemApp(packageName)
    }

    private fun isUninstallBlockedByPolicy(packageName: String): Boolean {
        // The null first argument passes no admin component with the query.
        return devicePolicyManagerWrapper.isUninstallBlocked(null, packageName)
    }
    // endregion
}
