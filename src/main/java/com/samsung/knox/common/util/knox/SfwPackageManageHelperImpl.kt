/*
 * Looks up a package's ApplicationInfo for one user through the injected SfwPmWrapper, returning
 * null and logging to the provisioning history when the package is not found. Koin resolves both
 * dependencies lazily on first use.
 */
package com.samsung.knox.common.util.knox

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.bbccommon.SfwPmWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class SfwPackageManageHelperImpl : KoinComponent, SfwPackageManageHelper {
    /**
     * 로그용 태그로 사용할 값.
     */
    private val tag = SfwPackageManageHelperImpl::class.java.simpleName

    override fun getApplicationInfoAsUser(packageName: String, flags: Int, userId: Int): ApplicationInfo? {
        var applicationInfo: ApplicationInfo? = null
        try {
            applicationInfo = sfwPmWrapper.getApplicationInfoAsUser(packageName, flags, userId)
        } catch (e: PackageManager.NameNotFoundException) {
            history.i(
                tag, "PmWrapper.getApplicationInfoAsUser($packageName, $flags, $userId) NameNotFoundException."
            )
        }
        return applicationInfo
    }

    private val history by inject<History>(named("provisioningHistory"))
    private val sfwPmWrapper by inject<SfwPmWrapper>()
}
