/*
 * Tracks app version changes for the owner user, and resets the app icon on a run with no stored
 * version if the separated-apps profile exists. checkVersionUpdate reads the stored version from
 * the app preference and compares it with the package's current version. It saves the new version
 * when the two differ, then checks for the container. The reset decision uses the value read
 * before the save.
 */
package com.samsung.android.appseparation.receiver.action

import android.content.Context
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.preference.Preference
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

class VersionUpdateCheckerImpl : VersionUpdateChecker, KoinComponent {

    private val tag = "VersionUpdateCheckerImpl"

    private val history: History by lazy { getKoin().get<History>(named("provisioningHistory")) }
    private val appPreference: Preference by lazy { getKoin().get<Preference>(named("AppPreference")) }
    private val packageManagerHelper: PackageManagerHelper by lazy { getKoin().get<PackageManagerHelper>() }
    private val appSeparationRemove: AppSeparationRemove by lazy { getKoin().get<AppSeparationRemove>() }
    private val userHandleWrapper: UserHandleWrapper by lazy { getKoin().get<UserHandleWrapper>() }
    private val userManagerUtil: UserManagerUtil by lazy { getKoin().get<UserManagerUtil>() }

    private val packageName: String by lazy { getKoin().get<Context>().packageName }

    /**
     * A separated-apps profile user id of zero or below counts as no container.
     */
    private fun isCreatedContainer(): Boolean = userManagerUtil.getSeparatedAppsProfileUserId() > 0

    // No stored version means the app runs for the first time after the OS update
    private fun isFotaToUOs(prevAppVersion: String): Boolean = prevAppVersion.isEmpty()

    private fun isVersionChanged(prevAppVersion: String, currentAppVersion: String): Boolean =
        prevAppVersion != currentAppVersion

    private fun resetAppIconWhenFotaToUos(prevAppVersion: String) {
        if (!isFotaToUOs(prevAppVersion)) {
            return
        }

        history.i(tag, "resetAppIconWhenFotaToUos($prevAppVersion) - resetAppIcon()")
        appSeparationRemove.resetAppIcon()
    }

    private fun writeCurrentVersion(currentAppVersion: String) {
        appPreference.setString("appVersion", currentAppVersion)
    }

    override fun checkVersionUpdate() {
        if (!userHandleWrapper.isOwner) {
            return
        }

        // The empty default marks a missing stored version, which isFotaToUOs treats as the first
        // run.
        val prevAppVersion = appPreference.getString("appVersion", "")
        val currentAppVersion = packageManagerHelper.getVersion(packageName)
        history.i(tag, "checkVersionUpdate() - prevAppVersion[$prevAppVersion], currentAppVersion[$currentAppVersion]")

        if (isVersionChanged(prevAppVersion, currentAppVersion)) {
            writeCurrentVersion(currentAppVersion)
        }

        // The version is already saved at this point. So when no container exists, a later call
        // finds a stored version and does not reset the icon.
        if (!isCreatedContainer()) {
            history.i(tag, "checkVersionUpdate() - Container is not created!")
            return
        }

        // For example, with stored "" and current "1.0" and a container present, "1.0" is saved
        // and the icon is reset. The next call reads "1.0", saves nothing and skips the reset.
        resetAppIconWhenFotaToUos(prevAppVersion)
    }
}
