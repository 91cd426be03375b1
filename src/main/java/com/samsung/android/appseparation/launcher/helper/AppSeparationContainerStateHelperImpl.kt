/*
 * Gathers, through Koin, what a container state helper needs: the launcher history log, the app
 * Context, a persona utility and a PackageManager. The PackageManager is built on first access,
 * for user 0, from a restricted package context of this app's own package. Koin must be started
 * with Context, ContextWrapper and UserHandleWrapper bound before that first access.
 */
package com.samsung.android.appseparation.launcher.helper

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.util.device.PersonaManagerUtil
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class AppSeparationContainerStateHelperImpl : AppSeparationContainerStateHelper, KoinComponent {
    private val tag = "AppSeparationContainerStateHelperImpl"

    /**
     * Resolved only on first read; the qualifier selects the History bound under that name, not an
     * unqualified one.
     */
    private val history by inject<History>(qualifier = named("launcherHistory"))
    private val context by inject<Context>()
    /**
     * If createPackageManager throws, lazy keeps no value and runs it again on the next access.
     */
    private val packageManager by lazy { createPackageManager() }
    private val personaManagerUtil by inject<PersonaManagerUtil>()

    // Package manager of the owner user (user 0), resolved through a restricted package context.
    private fun createPackageManager(): PackageManager {
        // Taken straight from Koin rather than by delegate, since it is needed only once.
        val contextWrapper = getKoin().get<ContextWrapper>()
        val userHandleWrapper = getKoin().get<UserHandleWrapper>().semOf(0)

        // The context is built for this app's own package name.
        return contextWrapper.createPackageContextAsUser(
            context.packageName,
            Context.CONTEXT_RESTRICTED,
            userHandleWrapper
        ).packageManager
    }

}
