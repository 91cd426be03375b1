/*
 * Answers a content-provider call with the package name of the activity that resolves a home
 * intent, which is the default launcher. The name goes into a bundle under EXTRA_PACKAGE_NAME. If
 * nothing resolves, or resolution throws, the name is an empty string, so the call itself does not
 * fail.
 */
package com.samsung.knox.launcher.caller

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

internal class DefaultLauncherMethod : ContentProviderCallMethod, KoinComponent {
    private val history by inject<History>(qualifier = StringQualifier("launcherHistory"))
    private val packageManager by inject<PackageManager>()
    private val tag = "DefaultLauncherMethod"

    /**
     * Builds the MAIN/HOME intent and resolves it with MATCH_DEFAULT_ONLY. It logs and returns the
     * package name, or throws IllegalStateException when no activity resolves.
     */
    private fun getDefaultLauncher(): String {
        val intent: Intent = createHomeActionIntent()
        val resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        resolveInfo?.let {
            val packageName = resolveInfo.activityInfo.packageName
            history.d(tag, "getHomeScreenPackageName() - homePackageName[$packageName]")
            return packageName
        } ?: throw IllegalStateException("Can't find Home package")
    }

    override fun call(arg: String, bundle: Bundle): Bundle {
        return createResultBundle(getDefaultLauncherPackageName())
    }

    private fun createResultBundle(packageName: String): Bundle {
        // The Bundle comes from the Koin container and the name is written into it.
        return get<Bundle>().apply {
            putString("EXTRA_PACKAGE_NAME", packageName)
        }
    }

    /**
     * Any exception, including the IllegalStateException above, turns into an empty string here.
     */
    private fun getDefaultLauncherPackageName(): String {
        return try {
            getDefaultLauncher()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The Intent is obtained from Koin, and its action and category are set on that instance.
     */
    private fun createHomeActionIntent() = get<Intent>().apply {
        action = Intent.ACTION_MAIN
        addCategory(Intent.CATEGORY_HOME)
    }
}
