/*
 * Lists a user's packages that declare a MAIN/LAUNCHER activity by querying the injected
 * PackageManagerWrapper with an intent obtained from Koin.
 */
package com.samsung.android.appseparation.provisioning.viewmodel.task

import android.content.Intent
import android.content.pm.PackageManager
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class ResolveInfoUtilImpl : KoinComponent, ResolveInfoUtil {
    private val packageManagerWrapper: PackageManagerWrapper by inject()

    override fun getLauncherPackages(userId: Int): Set<String> {
        val intent: Intent = get()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // toSet keeps one entry per package; for example, two launcher activities in one app give
        // one name.
        return packageManagerWrapper.queryIntentActivitiesAsUser(
            intent,
            PackageManager.MATCH_UNINSTALLED_PACKAGES or PackageManager.MATCH_DISABLED_COMPONENTS,
            userId
        ).map { it.activityInfo.packageName }.toSet()
    }
}
