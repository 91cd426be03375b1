/*
 * Routes a launch either through the shortcut launcher or to this package's home activity inside
 * the separated apps profile, and finishes itself afterwards. When the shortcut attempt fails,
 * onCreate retargets its own intent, enables the home and folder activities for the profile user,
 * and starts the intent as that user. An IllegalStateException on that path also resets component
 * state and listener; any other exception is only logged.
 */
package com.samsung.android.appseparation.view.launcher

import android.content.Intent
import android.os.Bundle
import android.os.UserHandle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.appseparation.receiver.action.AppSeparationRemove
import com.samsung.android.framework.semGetIdentifier
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.util.HomeComponentUtil
import com.samsung.knox.common.util.PackageManagerHelper
import com.samsung.knox.common.util.device.UserManagerUtil
import com.samsung.knox.launcher.util.ShortcutLauncher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

class LauncherActivity : AppCompatActivity(), KoinComponent {

    private val tag = LauncherActivity::class.java.simpleName

    private val history: History by inject(
        qualifier = StringQualifier("applicationHistory")
    )
    private val userManagerUtil by inject<UserManagerUtil>()
    /**
     * Both lazy injections receive this activity as a parameter, and they are first used inside
     * onCreate.
     */
    private val contextWrapper: ContextWrapper by inject(
        qualifier = StringQualifier("fromContext"),
        parameters = { shortcutHandlerParams() }
    )
    private val shortcutLauncher: ShortcutLauncher by inject(
        parameters = { launcherShortcutParams() }
    )

    private val appSeparationRemove: AppSeparationRemove by inject()
    private val homeComponentUtil: HomeComponentUtil by inject()

    private val packageManagerHelper: PackageManagerHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        history.d(tag, "onCreate()")

        // A true result means the shortcut launch handled the intent, so the home launch is
        // skipped.
        if (shortcutLauncher.launchActivityAsShortcut()) {
            finish()
            return
        }

        // The incoming intent is modified in place, keeping its extras while pointing it at the
        // home activity.
        intent.setClassName(packageName, homeComponentUtil.homeActivityClassName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With both flags the home activity starts as the root of a fresh task, clearing any
        // activities already in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        try {
            val separatedAppsProfile = userManagerUtil.getSeparatedAppsProfile()
            startLauncherActivity(separatedAppsProfile)
        } catch (e: IllegalStateException) {
            history.w(tag, "onCreate() - reset component state and listener!")
            // Only IllegalStateException triggers this reset; other exceptions fall to the next
            // catch.
            appSeparationRemove.resetComponentAndListener()
            history.t(e)
        } catch (e: Exception) {
            history.t(e)
        }
        // Reached after success and after either exception, so this activity never stays open.
        finish()
    }

    private fun startLauncherActivity(userHandle: UserHandle) {
        history.d(tag, "onCreate() - userHandle[$userHandle]")
        // Enabled for the profile's user id before starting, since a disabled activity cannot be
        // launched.
        enableLauncherComponent(userHandle.semGetIdentifier())
        contextWrapper.startActivityAsUser(intent, userHandle)
    }

    private fun enableLauncherComponent(userId: Int) {
        packageManagerHelper.enableComponent(packageName, homeComponentUtil.homeActivityClassName, userId)
        packageManagerHelper.enableComponent(packageName, "com.samsung.knox.launcher.home.view.FolderActivity", userId)
    }

    companion object {
        private fun LauncherActivity.shortcutHandlerParams() = parametersOf(this)
        private fun LauncherActivity.launcherShortcutParams() = parametersOf(this)
    }
}
