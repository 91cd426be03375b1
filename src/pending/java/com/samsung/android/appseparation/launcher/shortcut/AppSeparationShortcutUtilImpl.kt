/*
 * Implements the shortcut interface by adding a home-screen shortcut for an app to the personal
 * side through the Knox container configuration policy for the current user. Only addShortcut does
 * real work. The other operations only log to the History named shortcutHistory. getShortcutList
 * ignores its input and returns a Bundle supplied by Koin. Dependencies are resolved lazily on
 * first use.
 */
package com.samsung.android.appseparation.launcher.shortcut

import android.os.Bundle
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.App
import com.samsung.knox.common.wrapper.android.UserHandleWrapper
import com.samsung.knox.common.wrapper.knox.EnterpriseKnoxManagerWrapper
import shortcut.AppSeparationShortcutUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class AppSeparationShortcutUtilImpl : AppSeparationShortcutUtil, KoinComponent {
    private val tag = AppSeparationShortcutUtilImpl::class.java.simpleName

    private val history by inject<History>(qualifier = named("shortcutHistory"))
    private val userHandleWrapper by inject<UserHandleWrapper>()
    private val enterpriseKnoxManagerWrapper by inject<EnterpriseKnoxManagerWrapper>()

    override suspend fun addShortcut(app: App) {
        try {
            // The container manager is looked up by the calling process's user id, so the shortcut
            // is added for whichever user runs this code.
            val userId = userHandleWrapper.semGetMyUserId()
            enterpriseKnoxManagerWrapper.getKnoxContainerManager(userId)
                .getContainerConfigurationPolicy()
                .addHomeShortcutToPersonal(app.packageName, app.activityName)
        } catch (e: Exception) {
            // Any exception is logged with its stack trace and then swallowed, so callers get no
            // signal that the shortcut was not added.
            history.t(e)
            history.e(tag, "addShortcut($app) - occurred Exception!!")
        }
    }

    override suspend fun removeShortcut(app: App) {
        history.i(tag, "removeShortcut() - Nothing to do!")
    }

    override suspend fun getShortcutList(bundle: Bundle): Bundle {
        history.i(tag, "getShortcutList() - Nothing to do!")
        return get<Bundle>()
    }

    override suspend fun requestPinShortcut(bundle: Bundle) {
        history.i(tag, "requestPinShortcut() - Nothing to do!")
    }

    override suspend fun updateShortcuts() {
        history.i(tag, "updateShortcuts() - Nothing to do!")
    }
}
