/*
 * Passes app separation calls to static KnoxContainerManager methods and logs them in the shared
 * History. Only the two app-list setters catch exceptions and turn them into false. Getting,
 * setting and removing the configuration let SDK exceptions reach the caller.
 */
package com.samsung.knox.managedconfig.wrapper

import android.os.Bundle
import com.samsung.android.knox.container.KnoxContainerManager
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class KnoxContainerManagerWrapperImpl : KnoxContainerManagerWrapper, KoinComponent {
    private val tag = "KnoxContainerManagerWrapperImpl"

    private val history: History by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = StringQualifier("managedConfigHistory"))

    override fun getAppSeparationConfig(): Bundle? {
        // Logs only the call, not the Bundle contents, and returns whatever the SDK gives,
        // including null.
        val appSepBundle = KnoxContainerManager.getAppSeparationConfig()
        history.i(
            tag, "getAppSeparationConfig()"
        )
        return appSepBundle
    }

    override fun removeAppSeparationConfig(): Boolean {
        history.i(tag, "removeAppSeparationConfig()")
        // Removal uses the same SDK setter as setAppSeparationConfig, called with null instead of
        // a Bundle.
        return KnoxContainerManager.setAppSeparationConfig(null)
    }

    override fun setAppSeparationAllowListedApps(apps: List<String>): Boolean {
        try {
            // The input is logged before the SDK call, so it appears in History even if that call
            // throws.
            history.i(tag, "setAppSeparationAllowListedApps() apps[$apps]")
            val returnValue = KnoxContainerManager.setAppSeparationWhitelistedApps(apps)
            history.i(tag, "setAppSeparationAllowListedApps() returns $returnValue")
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag, "setAppSeparationAllowListedApps() returns false. err[${e.message}]"
            )
            return false
        }
    }

    override fun setAppSeparationCoexistentApps(coexistentApps: List<String>): Boolean {
        try {
            history.i(
                tag, "setAppSeparationCoexistentApps() coexistentApps[$coexistentApps]"
            )
            val returnValue =
                KnoxContainerManager.setAppSeparationCoexistentApps(coexistentApps)
            history.i(tag, "setAppSeparationCoexistentApps() returns $returnValue")
            return returnValue
        } catch (e: Throwable) {
            history.e(
                tag, "setAppSeparationCoexistentApps() returns false. err[${e.message}]"
            )
            return false
        }
    }

    /**
     * Unlike the other methods, this one logs nothing.
     */
    override fun setAppSeparationConfig(appSepBundle: Bundle): Boolean {
        return KnoxContainerManager.setAppSeparationConfig(appSepBundle)
    }
}
